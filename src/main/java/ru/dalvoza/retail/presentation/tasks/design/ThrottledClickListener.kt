/*
 * Click handler for barcode rows that passes the bound item to the delegate's onBarcodeClick,
 * gated by a shared next-allowed time.
 */
package ru.dalvoza.retail.presentation.tasks.design

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

// Ignores clicks that come within 500 ms of the previous accepted one.
class ThrottledClickListener(
    val lastClickTime: Ref.LongRef,
    val adapter: BarcodeItemDelegate,
    val item: BarcodeItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // The test is strictly greater: with 1500 stored, a click at 1500 is dropped and one at
        // 1501 goes through.
        if (currentTime > lastClickTime.element) {
            lastClickTime.element = currentTime + 500L
            adapter.onBarcodeClick(item)
        }
    }
}
