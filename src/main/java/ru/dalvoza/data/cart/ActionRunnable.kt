/*
 * Performs one of five fixed updates on an untyped target when RxJava runs it as an Action, kind
 * picking which; a target of the wrong type makes run throw ClassCastException.
 */
package ru.dalvoza.data.cart

import ru.dalvoza.presentation.promotion.details.PromotionView
import ru.dalvoza.retail.presentation.main.session.CustomerSessionInteractor
import ru.dalvoza.retail.presentation.main.session.CustomerSessionState
import ru.dalvoza.retail.presentation.tasks.packaging.pack.PackDeliveryPresenter
import ru.dalvoza.shops.ShopsView

class ActionRunnable(val target: Any, val kind: Int) : io.reactivex.functions.Action {
    override fun run() {
        // Any kind outside 0 to 3, negatives included, falls to the ShopsView branch.
        when (kind) {
            0 -> (target as CartRepository).listeners.forEach { it("PRODUCT_ALL_IDS") }
            1 -> (target as PromotionView).hideProgress()
            2 -> (target as CustomerSessionInteractor).stateSubject.e(CustomerSessionState.Ready)
            3 -> (target as PackDeliveryPresenter).let {
                it.isLoading = false
                it.isSubmitting = false
            }
            else -> (target as ShopsView).finishRefresh()
        }
    }
}
