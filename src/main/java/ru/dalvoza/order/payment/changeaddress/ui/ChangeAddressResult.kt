package ru.dalvoza.order.payment.changeaddress.ui

import android.os.Parcelable
import app.delivery3.DeliveryAddress
import kotlinx.parcelize.Parcelize

/** What the address change screen hands back: cancelled, or the address chosen for the order. */
@Parcelize
data class ChangeAddressResult(val action: Action) : Parcelable {

    sealed interface Action : Parcelable {
        @Parcelize
        object Cancelled : Action

        @Parcelize
        data class Selected(
            val selectedAddress: DeliveryAddress,
            val temporaryAuthorizationKey: String?,
        ) : Action
    }
}
