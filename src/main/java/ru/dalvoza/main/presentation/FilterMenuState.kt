/*
 * Holds one filter menu entry: its title, date period and click callback.
 */
package ru.dalvoza.main.presentation

import message.DeliveryMessage

data class FilterMenuState(
    val title: DeliveryMessage.ResourceMessage,
    val timePeriod: DatePeriod,
    val onClick: () -> Unit,
)
