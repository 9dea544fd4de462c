/*
 * Maps an Order to the state of the issuing screen's main button. ButtonStateFactory.fromOrder
 * returns a confirm button when the order is READY and has a payable action. Otherwise it picks a
 * label and an enabled flag from the state's ordinal, so the screen branches over three cases:
 * confirm, enabled label and disabled label.
 */
package ru.dalvoza.retail.presentation.tasks.issuing

import androidx.annotation.StringRes
import ru.dalvoza.domain.order.Order
import ru.dalvoza.retail.R

sealed class IssuingOrderButtonState {

    sealed class LabelButtonState(
        open val labelRes: Int
    ) : IssuingOrderButtonState() {
        data class EnabledLabelState(
            @StringRes override val labelRes: Int
        ) : LabelButtonState(labelRes)

        data class DisabledLabelState(
            @StringRes override val labelRes: Int
        ) : LabelButtonState(labelRes)
    }

    data class ConfirmButtonState(
        val asDelivered: Boolean
    ) : IssuingOrderButtonState()

    object ButtonStateFactory {
        fun fromOrder(order: Order): IssuingOrderButtonState {
            // True when the order has DELIVER, PAY_CASH or both.
            val payable = order.actions.intersect(PayableActions.actions).isNotEmpty()
            val isReady = order.state == Order.State.READY
            val isPayment = Order.Action.PAY_CASH in order.actions && order.transaction.isNotEmpty()

            // Example: a READY order with actions {PAY_CASH} and a non-empty transaction gives
            // ConfirmButtonState(true); with {DELIVER} alone it gives ConfirmButtonState(false).
            return if (payable && isReady) {
                ConfirmButtonState(isPayment)
            } else {
                // Enabled flag and label text, chosen by the position of the state in Order.State
                val (enabled, labelRes) = when (order.state.ordinal) {
                    // The mapping follows the declaration order of Order.State, so reordering or
                    // inserting constants changes which label a state gets. An ordinal above 8
                    // throws NoWhenBranchMatchedException.
                    0, 2, 3, 4, 5 -> false to R.string.ca_pin_issuing_button_issue
                    1, 6, 7 -> true to R.string.ca_pin_issuing_button_return
                    8 -> true to R.string.ca_pin_issuing_button_rejected
                    else -> throw NoWhenBranchMatchedException()
                }
                if (enabled) {
                    IssuingOrderButtonState.LabelButtonState.EnabledLabelState(labelRes)
                } else {
                    IssuingOrderButtonState.LabelButtonState.DisabledLabelState(labelRes)
                }
            }
        }
    }
}

// The confirm button leads on to payment only when a cash payment already exists (see fromOrder).
val IssuingOrderButtonState.ConfirmButtonState.enabled: Boolean
    get() = asDelivered
