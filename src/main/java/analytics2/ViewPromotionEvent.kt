/*
 * Records opening a promotion's details screen, identified by id and name. The view is fixed, so
 * equality and the 31-based hash depend only on id and name.
 */
package analytics2

import ru.dalvoza.analytics.constants.AnalyticsView

class ViewPromotionEvent(
    val id: String,
    val name: String
): AnalyticsEvent() {
    override val view: AnalyticsView
        get() = AnalyticsView.PROMOTION_DETAILS

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewPromotionEvent) return false
        return view == other.view && id == other.id && name == other.name
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        result = result * 31 + id.hashCode()
        return result * 31 + name.hashCode()
    }

    override fun toString(): String = "ViewPromotion(view=$view, id=$id, name=$name)"
}
