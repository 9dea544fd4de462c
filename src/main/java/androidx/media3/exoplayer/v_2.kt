/*
 * Forwards swipe-to-refresh, Rx filtering and listener-set events to one wrapped object, casting
 * it to the type each callback expects. A given instance works only for the callback that matches
 * its target's type.
 */
package androidx.media3.exoplayer

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.dalvoza.cart.CartProductDelegate
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.DeliveryIssuingTasksListAndroidView

/**
 * Refresh, selection and predicate callbacks all delegate to target. kind only affects onRefresh().
 */
class v_2(val target: Any, val kind: Int) : 
    androidx.media3.common.util.ListenerSet.Event<Any>,
    io.reactivex.functions.Predicate<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    CartProductDelegate.SelectionCallback {

    /**
     * Kind 2 runs the function directly; every other kind routes it through the delivery-issuing
     * list's refresh helper.
     */
    override fun onRefresh() {
        when (kind) {
            2 -> {
                val action = target as Function0<Unit>
                action.invoke()
            }
            else -> {
                val refresher = target as Function0<Unit>
                DeliveryIssuingTasksListAndroidView.runRefreshTask(refresher)
            }
        }
    }

    /**
     * Each listener has F called with the wrapped target.
     */
    override fun invoke(input: Any) {
        val promo = target as b1.D_2
        (input as b1.x_2.c_2).F(promo)
    }

    /**
     * Rx keeps an item only when the wrapped function returns true for it.
     */
    override fun test(value: Any?): Boolean {
        val predicate = target as Function1<Any?, Boolean>
        return predicate.invoke(value)
    }
}
