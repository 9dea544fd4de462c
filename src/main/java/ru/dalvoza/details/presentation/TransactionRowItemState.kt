/*
 * Immutable UI model for one row of the transaction details list. onImagesClick is a lambda, so
 * two states compare equal only when they hold the same function instance.
 */
package ru.dalvoza.details.presentation

import message.DeliveryMessage
import kotlinx.collections.immutable.ImmutableList
import ru.dalvoza.main.presentation.PriceColor
import transactions.TransactionEmployee

data class TransactionRowItemState(
    val name: String,
    val employee: TransactionEmployee,
    val statusPercent: String?,
    val iconResId: Int?,
    val price: DeliveryMessage?,
    val time: DeliveryMessage?,
    val priceColor: PriceColor,
    val timeColor: PriceColor,
    val isImageVisible: Boolean,
    val onImagesClick: () -> Unit,
    val isCancelled: Boolean,
    val reasons: ImmutableList<String>?,
    val comment: String?,
)
