package ru.dalvoza.presentation

import com.arkivanov.decompose.value.Value
import io.reactivex.Observable
import ru.dalvoza.domain.NavigationGroupStore

interface NavigationGroupViewModel {

    fun onBack()

    val states: Observable<NavigationGroupStore.State>

    val screenStates: Value<NavigationGroupScreenState>
    fun onRefresh()
    fun onEmailClicked(uriEmail: String)
    fun onClose()

}
