/*
 * Defines what the fragment needs from its view model: a label stream for one-off actions,
 * observable screen state, and back and resume hooks.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal

import com.arkivanov.decompose.value.Value
import io.reactivex.Observable
import ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.store.ChooseTerminalStore
import screen.ScreenState

interface ChooseTerminalViewModel {
    fun events(): Observable<ChooseTerminalStore.Label>
    fun state(): Value<ScreenState<ChooseTerminalState>>
    fun onBackPressed()
    fun onResume()
}
