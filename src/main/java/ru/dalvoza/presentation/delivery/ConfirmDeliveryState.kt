/*
 * Models the confirm-delivery screen as Hidden, Dismissed or ConfirmationReady. ConfirmationReady
 * carries a nested ConfirmationState: Idle, Confirmed, or Failed with its throwable.
 */
package ru.dalvoza.presentation.delivery

sealed class ConfirmDeliveryState {
    object Hidden : ConfirmDeliveryState()

    class ConfirmationReady(
        val confirmation: ConfirmationState
    ) : ConfirmDeliveryState()

    object Dismissed : ConfirmDeliveryState()

    sealed class ConfirmationState {
        object Idle : ConfirmationState()
        class Confirmed : ConfirmationState()
        class Failed(val throwable: Throwable) : ConfirmationState()
    }
}
