/*
 * Declares how a PromotionsPresenter is built from an OpenSource, a view-visibility subscription
 * wrapper and a custom-promo flag.
 */
package app.promotion2

import app.deeplink2.OpenSource
import ru.dalvoza.presentation.promotion.PromotionsPresenter
import ru.dalvoza.util.FragmentViewVisibilityAwareSubscriptionImpl

interface PromotionsPresenterFactory {

    fun createPresenter(openSource: OpenSource, wrapper: FragmentViewVisibilityAwareSubscriptionImpl, isCustomPromo: Boolean): PromotionsPresenter
}
