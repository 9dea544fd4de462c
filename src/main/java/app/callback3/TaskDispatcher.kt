/*
 * Routes several callback interfaces to one untyped target, and mode picks the behaviour where an
 * interface has more than one. Refresh calls a function either directly or through the
 * delivery-issuing list view's helper. Success results go to a one-argument function, and
 * completion resets state on one of eight targets. The same mode number selects different target
 * types in onRefresh and run, so an instance fits only the role its target matches; a mismatch
 * throws ClassCastException.
 */
package app.callback3

import android.app.NotificationManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.OnSuccessListener
import io.sentry.JsonObjectReader
import kotlin.reflect.KFunction
import listdecor.PositionFilter
import mediautil.ListenerRegistry
import notifications.NotificationsController
import ru.dalvoza.data.check.BarcodeCheckRepository
import ru.dalvoza.order.payment.referral.ReferralPresenter
import ru.dalvoza.presentation.catalog.product_scanner.ProductScannerPresenter
import ru.dalvoza.presentation.profile.employee.EmployeeProfilePresenter
import ru.dalvoza.retail.presentation.check.order.accepted.AcceptedOrderPresenter
import ru.dalvoza.retail.presentation.main.PosMainPresenter
import ru.dalvoza.retail.presentation.scanner.courier.CourierScannerPresenter
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.DeliveryIssuingTasksListAndroidView
import ru.dalvoza.retail.presentation.tasks.returns.ReturnTasksAndroidView
import rxops.Completion

class TaskDispatcher(val target: Any, val mode: Int) : ListenerRegistry.Dispatch, OnSuccessListener<Any?>,
  SwipeRefreshLayout.OnRefreshListener, PositionFilter, Completion {
  /**
   * Delegates to the return-tasks view's static check, with the view cast from target.
   */
  override fun isLastItem(position: Int): Boolean = ReturnTasksAndroidView.isLastTaskPosition(target as ReturnTasksAndroidView, position)

  override fun onRefresh(): Unit {
    when (mode) {
      3 -> {
        // The reference is cast to KFunction and then invoked as a zero-argument function.
        val refresh = target as KFunction<*>
        (refresh as Function0<*>).invoke()
      }
      else -> DeliveryIssuingTasksListAndroidView.invokeRefresh(target as Function0<*>)
    }
  }

  fun d(): Any? = (target as JsonObjectReader).nextString()

  override fun invoke(p1: Any?) {
    p1 as PlaybackEventListener
  }

  @Suppress("UNCHECKED_CAST")
  override fun onSuccess(result: Any?) {
    (target as Function1<Any?, Any?>).invoke(result)
  }

  override fun run() {
    when (mode) {
      0 -> {
        val repository = target as BarcodeCheckRepository
        // Clears the checked barcode products by setting an empty list.
        repository.barcodeProducts.setProducts(emptyList())
      }
      1 -> {
        val controller = target as NotificationsController
        // The safe cast means nothing is cancelled when no NotificationManager comes back.
        val manager = controller.context.getSystemService("notification") as? NotificationManager
        manager?.cancelAll()
      }
      2 -> (target as ReferralPresenter).screen().setLoading(false)
      3 -> {
        val presenter = target as ProductScannerPresenter
        presenter.screen().setLoading(false)
        // Scanning is re-enabled only after loading is turned off.
        presenter.screen().setScanEnabled(true)
      }
      4 -> (target as EmployeeProfilePresenter).isCompleted = true
      5 -> {
        val presenter = target as AcceptedOrderPresenter
        presenter.orderView().hideProgress()
        // showOrder receives the order, whether the current employee owns it, canEdit, whether
        // actions are pending on a still-open order, and whether it has items.
        presenter.orderView().showOrder(
          presenter.order(),
          presenter.currentEmployeeId == presenter.order().employeeId,
          presenter.canEdit,
          presenter.pendingActions && !presenter.order().isClosed(),
          presenter.order().items.isNotEmpty()
        )
        // Pending actions are cleared after being passed on, so the next showOrder gets false
        // unless they are set again.
        presenter.pendingActions = false
      }
      6 -> (target as PosMainPresenter).isProcessing = false
      else -> (target as CourierScannerPresenter).screen().setLoading(false)
    }
  }
}
