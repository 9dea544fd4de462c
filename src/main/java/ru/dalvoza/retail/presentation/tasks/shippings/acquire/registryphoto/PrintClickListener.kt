/*
 * Debounced print button listener that sends PrintRegistryClicked to the presenter's store.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref.LongRef

class PrintClickListener(private val lastClickTime: LongRef, private val fragment: TakeShippingRegistryPhotoFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentClickTime = SystemClock.elapsedRealtime()
        // Blocks taps for 500 ms: a tap at 10000 ms stores 10500, so a tap at 10300 is ignored and
        // one at 10600 passes.
        if (currentClickTime > lastClickTime.element) {
            lastClickTime.element = currentClickTime + 500
            fragment.presenter.store.intents.accept(RegistryPhotoEvent.PrintRegistryClicked)
        }
    }
}
