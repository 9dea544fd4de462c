/*
 * Debounced shop-code click. A click counts only when the elapsed time is past the stored
 * deadline, which then moves 500 ms ahead; then, if the holder still has an adapter position, its
 * bound delivery goes to onShopClick. Example: accepted at 1000 sets 1500, so 1400 and 1500 are
 * ignored and 1501 passes.
 */
package ru.dalvoza.retail.presentation.tasks.packaging

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

internal class ShopClickListener(
  private val lastClickTime: Ref.LongRef,
  private val holder: RecyclerView.ViewHolder,
  private val adapter: PackagingAdapter,
  private val viewHolder: PackagingAdapter.PackagingViewHolder
) : View.OnClickListener {
  override fun onClick(v: View) {
    val now: Long = SystemClock.elapsedRealtime()
    val last: Long = lastClickTime.element
    // Ignores repeated clicks within 500 ms
    if (now > last) {
      lastClickTime.element = now + 500L
      // -1 is RecyclerView.NO_POSITION, so clicks on a holder no longer tied to a position are
      // dropped.
      if (holder.getAdapterPosition() != -1) {
        adapter.listener.onShopClick(viewHolder.item
          .delivery)
      }
    }
  }
}
