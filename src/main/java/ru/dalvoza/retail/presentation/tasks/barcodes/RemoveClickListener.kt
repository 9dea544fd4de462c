/*
 * Forwards a tap on the remove icon to the adapter's onRemoveClick with the holder's barcode,
 * dropping repeat taps within 500 ms.
 */
package ru.dalvoza.retail.presentation.tasks.barcodes

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class RemoveClickListener(private val lastClickTime: Ref.LongRef,
                                   private val adapter: BarcodeAdapter,
                                   private val holder: BarcodeAdapter.BarcodeViewHolder
) : View.OnClickListener {
    private val LIMIT = 500L // 0.5s

    override fun onClick(view: View?) {
        val now = SystemClock.elapsedRealtime()
        // The deadline is strict: after a tap at 2000 ms, the next accepted tap must come after
        // 2500.
        if (now > lastClickTime.element) {
            lastClickTime.element = now + LIMIT
            val callback = adapter.callback
            holder.bindingAdapterPosition
            callback.onRemoveClick(holder.barcode)
        }
    }
}
