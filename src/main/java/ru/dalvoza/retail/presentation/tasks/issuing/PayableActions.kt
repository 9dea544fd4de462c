/*
 * The actions that let a READY order get ConfirmButtonState in ButtonStateFactory.fromOrder.
 */
package ru.dalvoza.retail.presentation.tasks.issuing

import ru.dalvoza.domain.order.Order

object PayableActions {

    val actions = setOf(Order.Action.DELIVER, Order.Action.PAY_CASH)
}
