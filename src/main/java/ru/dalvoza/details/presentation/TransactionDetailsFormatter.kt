/*
 * Screen formatting helpers: a money formatter, an HH:mm:ss time formatter, the image width in
 * pixels, and formatAmount, which wraps a formatted amount in the price resource string.
 */
package ru.dalvoza.details.presentation

import android.content.Context
import java.math.BigDecimal
import java.time.format.DateTimeFormatter
import message.DeliveryMessage
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.details.R
import ru.dalvoza.presentation.base.StringResolver

class TransactionDetailsFormatter(context: Context): StringResolver(context) {

    val moneyFormatter = ViewFormatter()
    val timeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")
    /**
     * getDimension returns a float in pixels and toInt truncates it, so 120.75 becomes 120.
     */
    val imageSize = context.resources.getDimension(R.dimen.default_images_width).toInt()

    /**
     * Formats the bare number with moneyFormatter.format and puts it into the price string.
     */
    fun formatAmount(
        amount: BigDecimal
    ): DeliveryMessage.ResourceMessage =
        DeliveryMessage.ResourceMessage(R.string.price, arrayOf(moneyFormatter.format(amount)))

}
