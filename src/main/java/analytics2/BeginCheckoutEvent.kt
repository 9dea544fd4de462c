/*
 * Records the start of checkout on the delivery-type view, always in rubles, with the total, an
 * optional promo code and the items. Equality compares every field by value, including the order
 * of list elements.
 */
package analytics2

import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.Currency

class BeginCheckoutEvent(
    val value: Double,
    val promoCode: String?,
    val items: List<AnalyticsItem>
) : AnalyticsEvent() {
    override val view: AnalyticsView
        get() = AnalyticsView.CART_DELIVERY_TYPE

    val currency: Currency
        get() = Currency.RUB

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BeginCheckoutEvent) return false
        return view == other.view &&
            currency == other.currency &&
            value.compareTo(other.value) == 0 &&
            promoCode == other.promoCode &&
            items == other.items
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        result = result * 31 + currency.hashCode()
        result = result * 31 + value.hashCode()
        // A missing promo code contributes 0, so two events with null codes, which equals treats
        // as equal, also hash alike.
        result = result * 31 + (promoCode?.hashCode() ?: 0)
        return result * 31 + items.hashCode()
    }

    override fun toString(): String =
        "BeginCheckout(view=$view, currency=$currency, value=$value, promoCode=$promoCode, items=$items)"
}
