/*
 * Runs one of four fixed completion steps on an untyped target as an RxJava Action, kind choosing
 * which; a target of another type throws ClassCastException.
 */
package ru.dalvoza.data.cart

import ru.dalvoza.retail.presentation.main.session.CustomerSessionInteractor
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.CourierScannerPresenter
import ru.dalvoza.shops.ShopsPresenter
import ru.dalvoza.shops.ShopsView

class TaskRunnable(val target: Any, val kind: Int) : io.reactivex.functions.Action {
    override fun run() {
        // Kinds beyond 0 to 2 use the ShopsPresenter branch.
        when (kind) {
            0 -> (target as CartTransaction).commit()
            1 -> (target as CustomerSessionInteractor).inProgress = false
            2 -> (target as CourierScannerPresenter).view.setProgressVisible(false)
            else -> ((target as ShopsPresenter).view as ShopsView).hideProgress()
        }
    }
}
