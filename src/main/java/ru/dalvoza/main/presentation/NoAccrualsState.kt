/*
 * Shows pending and succeeded totals with a colour when there are no accruals, plus a tasks
 * action.
 */
package ru.dalvoza.main.presentation

import message.DeliveryMessage

data class NoAccrualsState(
    val onTasksClick: () -> Unit,
    val totalPendingPrice: DeliveryMessage.ResourceMessage,
    val totalSucceededPrice: DeliveryMessage.ResourceMessage,
    val totalSucceededPriceColor: PriceColor,
)
