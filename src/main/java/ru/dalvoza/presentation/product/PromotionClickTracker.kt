/*
 * Sends a take-part-completed analytics event for the product screen, tagged with the promotion id
 * given at construction.
 */
package ru.dalvoza.presentation.product

import analytics.PromotionContext
import analytics2.TakePartCompletedEvent
import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.presentation.model.PromoCodeView

class PromotionClickTracker(
    private val presenter: ProductPresenter,
    private val promotionId: String
): (PromoCodeView) -> Unit {

    /**
     * Each call emits one event built only from the stored promotion id, so every code yields the
     * same event.
     */
    override fun invoke(code: PromoCodeView) {
        presenter.analytics.tracker.track(TakePartCompletedEvent(
            view = AnalyticsView.PRODUCT,
            context = PromotionContext(promotionId)
        ))
    }
}
