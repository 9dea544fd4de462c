/*
 * Records a product-screen view of items with an optional total in rubles. Equality and hashing
 * treat a missing total as its own case.
 */
package analytics2

import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.Currency

class ViewItemEvent(
    val value: Double?,
    val items: List<ViewedItem>
) : AnalyticsEvent() {

    override val view: AnalyticsView
        get() = AnalyticsView.PRODUCT

    val currency: Currency?
        get() = Currency.RUB

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewItemEvent) return false
        // A null value equals only another null. Non-null values use Double.equals, so NaN matches
        // NaN.
        return view == other.view &&
            (value?.equals(other.value) ?: (other.value == null)) &&
            currency == other.currency &&
            items == other.items
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        result = result * 31 + (value?.hashCode() ?: 0)
        result = result * 31 + (currency?.hashCode() ?: 0)
        return result * 31 + items.hashCode()
    }

    override fun toString(): String = "ViewItem(view=$view, value=$value, currency=$currency, items=$items)"

    /**
     * Viewed product line, compared by id, name and price through its generated data-class
     * equality.
     */
    data class ViewedItem(
        val id: String,
        val name: String,
        val price: Double
    )
}
