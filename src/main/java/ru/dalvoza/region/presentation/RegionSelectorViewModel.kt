package ru.dalvoza.region.presentation

import com.arkivanov.decompose.value.Value
import componentcontext.ComponentContext
import kotlinx.coroutines.flow.Flow

/** The region selector sheet: the state to draw and the one-off events the sheet carries out. */
interface RegionSelectorViewModel {

    val model: Value<RegionSelectorState>

    val events: Flow<Event>

    sealed interface Event {
        data object Dismiss : Event
        data class Selected(val regionCode: String) : Event
    }

    fun interface Factory {
        fun create(componentContext: ComponentContext, selectedRegion: String): RegionSelectorViewModel
    }
}
