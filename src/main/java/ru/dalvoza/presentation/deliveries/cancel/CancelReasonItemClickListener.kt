/*
 * Handles a tap on one reason row. It uses the per-row 500 ms deadline and then the adapter-wide
 * isClickBlocked flag. It records the holder's item as current, reports the row position and
 * schedules the flag's release.
 */
package ru.dalvoza.presentation.deliveries.cancel

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class CancelReasonItemClickListener(
    val lastClickTime: Ref.LongRef,
    val adapter: CancelReasonAdapter,
    val holder: CancelReasonAdapter.ReasonViewHolder
): View.OnClickListener {
    override fun onClick(view: View?) {
        val now = SystemClock.elapsedRealtime()
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500
            // Other items stay unclickable until the posted runnable clears the flag
            if (!adapter.isClickBlocked) {
                adapter.isClickBlocked = true
                adapter.selectManager.updateCurrentItem(holder.selectedItem)
                // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) if the holder is no
                // longer bound.
                adapter.itemClickListener(holder.bindingAdapterPosition)
                // Posted on the row's view, so the unlock runs on its message queue after about 50
                // ms.
                holder.binding.tvReason.postDelayed(ClickUnlockRunnable(adapter), 50)
            }
        }
    }
}
