/*
 * Declares how a PromotionPresenter is built from a view-visibility subscription wrapper and an
 * OpenSource; PromotionComponent binds PromotionDetailsPresenterFactory to it.
 */
package app.promotion2

import app.deeplink2.OpenSource
import ru.dalvoza.presentation.promotion.details.PromotionPresenter
import ru.dalvoza.util.FragmentViewVisibilityAwareSubscriptionImpl

interface PromotionPresenterFactory {

    fun createPresenter(wrapper: FragmentViewVisibilityAwareSubscriptionImpl, openSource: OpenSource): PromotionPresenter
}
