package ru.dalvoza.home.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow
import ru.dalvoza.home.domain.HomeStore.HomeEvent

/** The home tab's state with its search bar's callbacks, and what it must open. */
interface HomeViewModel {
    val state: Value<StateWithToolbarState<HomeState>>
    val labels: Flow<HomeEvent>
}
