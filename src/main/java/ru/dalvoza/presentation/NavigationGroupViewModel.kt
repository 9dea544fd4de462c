package ru.dalvoza.presentation

import com.arkivanov.decompose.value.Value
import io.reactivex.Observable
import ru.dalvoza.domain.NavigationGroupStore

interface NavigationGroupViewModel {

    fun onBack()

    /** The store's labels (navigation and e-mail events), on the main thread. */
    val states: Observable<NavigationGroupStore.NavigationGroupLabel>

    val screenStates: Value<NavigationGroupScreenState>
    fun onRefresh()
    fun onEmailClicked(uriEmail: String)
    fun onClose()

}
