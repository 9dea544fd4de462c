/*
 * Debounced click that asks the fragment's presenter to hide the refresh indicator. The shared Ref
 * holds the next allowed time, set 500 ms after each accepted click.
 */
package ru.dalvoza.presentation.deliveries

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

internal class DeliveriesClickListener(
    val lastClickTime: Ref.LongRef,
    val fragment: DeliveriesFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTimeMillis = SystemClock.elapsedRealtime()
        if (currentTimeMillis > lastClickTime.element) {
            lastClickTime.element = currentTimeMillis + 500L
            fragment.presenter.hideRefresh()
        }
    }

}
