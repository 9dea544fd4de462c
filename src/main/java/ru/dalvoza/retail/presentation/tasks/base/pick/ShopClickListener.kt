/*
 * Throttles taps on the shop to one per 500 ms, using the shared ref's elapsed-realtime deadline
 * before calling onShopClick.
 */
package ru.dalvoza.retail.presentation.tasks.base.pick

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ShopClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: BasePickProductFragment<*>
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime > lastClickTime.element) {
            // A tap at 2000 ms blocks further taps until after 2500 ms.
            lastClickTime.element = currentTime + 500L
            fragment.presenter.onShopClick()
        }
    }
}
