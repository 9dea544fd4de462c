/*
 * Forwards a row tap to the adapter's onItemClick with the holder's barcode, ignoring repeat taps
 * within 500 ms.
 */
package ru.dalvoza.retail.presentation.tasks.barcodes

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class BarcodeClickListener(private val lastClickTime: Ref.LongRef,
                                    private val adapter: BarcodeAdapter,
                                    private val holder: BarcodeAdapter.BarcodeViewHolder
) : View.OnClickListener {
    private val LIMIT = 500L // 0.5s

    override fun onClick(view: View?) {
        val now = SystemClock.elapsedRealtime()
        // A tap at 1000 ms is accepted and sets the deadline to 1500; taps up to and including
        // 1500 are dropped.
        if (now > lastClickTime.element) {
            lastClickTime.element = now + LIMIT
            adapter.callback.onItemClick(holder.barcode)
        }
    }
}
