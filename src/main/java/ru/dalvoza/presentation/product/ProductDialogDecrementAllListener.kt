/*
 * Debounced click handler that calls the dialog's okListener with -1 and true, and ignores taps
 * within 500 ms of the last accepted one.
 */
package ru.dalvoza.presentation.product

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ProductDialogDecrementAllListener(private val lastClickTime: Ref.LongRef, private val dialog: ProductDialog): View.OnClickListener{
    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // A LongRef shared with other dialog listeners makes one accepted tap block all of them.
        if (now <= lastClickTime.element) return

        lastClickTime.element = now + 500L
        dialog.okListener(-1, true)
    }

}
