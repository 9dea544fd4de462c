package ru.dalvoza.order.payment.changeaddress.presentation

import io.reactivex.functions.Function
import ru.dalvoza.order.payment.changeaddress.domain.ChangeAddressStore.ChangeAddressLabel
import ru.dalvoza.order.payment.changeaddress.domain.ChangeAddressStore.ChangeAddressState

/** What the address change screen shows. */
sealed interface ChangeAddressScreenState {
    object Loading : ChangeAddressScreenState
    data class Ready(val addresses: List<ChangeAddressDetails>) : ChangeAddressScreenState
    data class Error(val error: Throwable) : ChangeAddressScreenState
}

/** The store's state as the screen shows it. */
class ChangeAddressScreenStatesMapper : (ChangeAddressState) -> ChangeAddressScreenState {
    override fun invoke(state: ChangeAddressState): ChangeAddressScreenState = when (state) {
        ChangeAddressState.Loading -> ChangeAddressScreenState.Loading
        is ChangeAddressState.Ready -> ChangeAddressScreenState.Ready(state.addressDetails)
        is ChangeAddressState.Error -> ChangeAddressScreenState.Error(state.error)
    }
}

/** The store's labels as the screen's next steps: a closed store closes the screen as cancelled. */
object ChangeAddressLabelsMapper : Function<ChangeAddressLabel, ChangeAddressComponent.PresenterArgs> {
    override fun apply(label: ChangeAddressLabel): ChangeAddressComponent.PresenterArgs = when (label) {
        ChangeAddressLabel.Closed -> ChangeAddressComponent.PresenterArgs.AuthCodeTimerChanged
    }
}
