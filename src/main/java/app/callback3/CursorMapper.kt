/*
 * Adapts one untyped target to several callback interfaces, and each override casts target to the
 * type it needs, so an instance works only for the interfaces whose cast succeeds. The cursor
 * function copies dropped-event rows into an event store. The position filter checks for the last
 * adapter item. The refresh listener drives a delivery-issuing presenter, and the condition
 * delegates to a one-argument function.
 */
package app.callback3

import android.database.Cursor
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import listdecor.PositionFilter
import mediautil.ListenerRegistry
import persistence.SqlEventStore
import ru.dalvoza.retail.presentation.tasks.barcodes.BarcodesFragment
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing.DeliveryIssuingAction
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing.DeliveryIssuingFragment
import rxops.Condition

class CursorMapper(val target: Any) : ListenerRegistry.Dispatch, SqlEventStore.CursorFunction, Condition, PositionFilter, SwipeRefreshLayout.OnRefreshListener {
  override fun apply(cursor: Any?): Any? {
    val store = target as SqlEventStore
    val rows = cursor as Cursor
    // Each row holds a dropped event count and its log source
    while (rows.moveToNext()) {
      val count = rows.getInt(0)
      val logSource = rows.getString(1)
      // Every row is recorded with the max-retries reason, so a row holding 3 and "x" becomes
      // recordDroppedEvent(3, MAX_RETRIES_REACHED, "x").
      store.recordDroppedEvent(count.toLong(), LogEventDropped.Reason.MAX_RETRIES_REACHED, logSource)
    }
    return null
  }

  override fun isLastItem(position: Int): Boolean {
    val fragment = target as BarcodesFragment
    // Matches the final index and anything past it: with 5 items, positions 4 and up match, and
    // with no items the bound is -1, so every position matches.
    return position >= fragment.adapter.items.size - 1
  }

  override fun onRefresh(): Unit {
    val presenter = (target as DeliveryIssuingFragment).presenter()
    // The refreshing indicator is shown before the refresh action is pushed into the store's
    // action stream.
    presenter.viewState.showRefreshing()
    presenter.store.actions.onNext(DeliveryIssuingAction.RefreshAction)
  }

  override fun invoke(p1: Any?) {
    p1 as PlaybackEventListener
  }

  /**
   * The function's result must be a Boolean or the cast throws.
   */
  @Suppress("UNCHECKED_CAST")
  override fun test(p1: Any?): Boolean = (target as Function1<Any?, Any?>).invoke(p1) as Boolean
}
