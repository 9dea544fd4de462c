package ru.dalvoza.order.payment.new_screen.presentation

import android.content.Context
import message.DeliveryMessage
import message.toPlainText
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.order.payment.R
import ru.dalvoza.order.payment.new_screen.domain.SelectPaymentMethodStore

/**
 * What the select-payment screen's store and view model share for its texts: the context that
 * they are resolved with, and how its numbers, prices and images are shown.
 */
class SelectPaymentMethodPresenter(val context: Context) {

    /** Numbers as the screen writes them (thousands grouped). */
    val numberFormatter: ViewFormatter = ViewFormatter()

    /** The width, in pixels, that the product images are asked for (64dp). */
    val imageSize: Int
        get() = (64 * context.resources.displayMetrics.density).toInt()

    fun formatPrice(price: Double): DeliveryMessage = numberFormatter.formatPrice(price).toPlainText()

    /** The title's link back to the cart: how many items, for how much. */
    fun formatHeader(info: SelectPaymentMethodStore.HeaderInfo): DeliveryMessage =
        (context.resources.getQuantityString(R.plurals.product, info.itemsCount, info.itemsCount) +
            ", " + numberFormatter.formatPrice(info.totalPrice)).toPlainText()
}
