/*
 * Records the result of applying a promo code on the cart screen. The view is fixed, so equality
 * in effect depends only on the result and the code.
 */
package analytics2

import ru.dalvoza.analytics.constants.ActionResult
import ru.dalvoza.analytics.constants.AnalyticsView

class ApplyPromoCodeEvent(
    val result: ActionResult,
    val promoCode: String
) : AnalyticsEvent() {
    override val view: AnalyticsView
        get() = AnalyticsView.CART_APPLY_PROMO_CODE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplyPromoCodeEvent) return false
        return view == other.view && result == other.result && promoCode == other.promoCode
    }

    override fun hashCode(): Int {
        // The hash folds view, result and code with multiplier 31, the same fields that equals
        // compares.
        var hash = view.hashCode()
        hash = hash * 31 + result.hashCode()
        return hash * 31 + promoCode.hashCode()
    }

    override fun toString(): String = "ApplyPromocode(view=$view, result=$result, promoCode=$promoCode)"
}
