/*
 * Navigates the fragment's router coordinator to the fragment's root on click, and drops taps that
 * come within 500 ms of the last accepted one.
 */
package ru.dalvoza.shops

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref.LongRef

class DebouncedRouterClickListener(val lastClickTime: LongRef, val fragment: ShopsFragment) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        val timestamp = SystemClock.elapsedRealtime()
        if (timestamp > lastClickTime.element) {
            // Because the check above is strict, a tap at exactly the stored deadline is still
            // dropped and the next millisecond gets through.
            lastClickTime.element = timestamp + 500L
            fragment.router.getCoordinator().navigate(fragment.root())
        }
    }
}
