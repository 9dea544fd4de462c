/*
 * Records an add-to-cart event for one screen, amount and item, always in rubles. Equality and
 * hashing combine view, currency, value and item, so equal events collapse as set elements or map
 * keys.
 */
package analytics2

import events.AddToCartItem
import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.Currency

class AddToCartEvent(
    override val view: AnalyticsView,
    val value: Double,
    val item: AnalyticsItem
) : AnalyticsEvent() {
    /** The event of the product card's add: [item] as an analytics line (it carries no product name). */
    constructor(screenName: AnalyticsView, value: Double, item: AddToCartItem) : this(
        screenName, value, AnalyticsItem(item.productId, "", item.sizeId, item.sizePrice, item.quantity, item.price),
    )

    val currency: Currency
        get() = Currency.RUB

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddToCartEvent) return false
        // compareTo orders doubles totally, so NaN equals NaN and 0.0 differs from -0.0. This
        // matches the Double.hashCode used below.
        return view == other.view &&
            currency == other.currency &&
            value.compareTo(other.value) == 0 &&
            item == other.item
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        result = result * 31 + currency.hashCode()
        result = result * 31 + value.hashCode()
        return result * 31 + item.hashCode()
    }

    override fun toString(): String = "AddToCart(view=$view, currency=$currency, value=$value, item=$item)"
}
