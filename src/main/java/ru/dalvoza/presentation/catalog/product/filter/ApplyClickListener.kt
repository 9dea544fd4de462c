/*
 * Handles the apply button: it sends the fragment's selected segments back as a success result,
 * then exits the screen, and ignores repeat clicks within 500 ms.
 */
package ru.dalvoza.presentation.catalog.product.filter

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import app.navigation.ExitCommand

class ApplyClickListener(private val lastClickTime: Ref.LongRef,private val fragment: FiltersFragment):View.OnClickListener {
    override fun onClick(v: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime > lastClickTime.element) {
            // A click at time 1000 sets the deadline to 1500, so every click up to 1500 is
            // ignored.
            lastClickTime.element = elapsedRealtime + 500L
            FiltersFragment.cashPaymentResultWrapper.sendResult(fragment, FilterResult.Success(fragment.selectedSegments))
            fragment.findRouter().execute(ExitCommand)
        }
    }
}
