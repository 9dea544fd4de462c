package ru.dalvoza.order.payment.changeaddress.presentation

import app.delivery3.DeliveryAddress
import com.arkivanov.decompose.value.Value
import io.reactivex.Observable

/** The address change screen's view model: its state, and what the screen must do next. */
interface ChangeAddressComponent {

    val labels: Observable<PresenterArgs>

    val screenStates: Value<ChangeAddressScreenState>

    fun onBackPressed()

    /** What the screen does next: go back, close as cancelled, or close with the chosen address. */
    sealed interface PresenterArgs {
        object BackPressed : PresenterArgs
        object AuthCodeTimerChanged : PresenterArgs
        data class PhoneChanged(
            val selectedAddress: DeliveryAddress,
            val temporaryAuthorizationKey: String?,
        ) : PresenterArgs
    }
}
