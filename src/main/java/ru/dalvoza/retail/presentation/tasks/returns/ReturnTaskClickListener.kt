/*
 * Click listener for a return-task row. It forwards the holder's current adapter position to the
 * adapter's itemClickListener and drops repeat clicks using the timestamp held in the LongRef.
 */
package ru.dalvoza.retail.presentation.tasks.returns

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ReturnTaskClickListener(
    private val lastClickTime: Ref.LongRef,
    private val adapter: ReturnTaskAdapter,
    private val holder: ReturnTaskAdapter.ReturnTaskViewHolder,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Clicks within 500 ms of the last accepted one are ignored.
        val now = SystemClock.elapsedRealtime()
        if (now > lastClickTime.element) {
            // Stores the end of the quiet window, not the click time. A click at 1000 ms sets
            // 1500, so a click at 1400 is dropped and one at 1501 passes.
            lastClickTime.element = now + 500
            // Reads the position at click time, so it follows moves in the list; RecyclerView
            // reports -1 when the holder is no longer bound.
            adapter.itemClickListener.invoke(holder.adapterPosition)
        }
    }
}
