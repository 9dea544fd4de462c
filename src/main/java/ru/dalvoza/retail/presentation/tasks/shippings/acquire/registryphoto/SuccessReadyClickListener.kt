/*
 * Debounced listener for the success-state Ready button; like ReadyClickListener it sends
 * ConfirmRegistry, but it keeps its own LongRef, so the two buttons debounce independently.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref.LongRef

class SuccessReadyClickListener(private val lastClickTime: LongRef, private val fragment: TakeShippingRegistryPhotoFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentClickTime = SystemClock.elapsedRealtime()
        // Taps at or before the stored time are dropped.
        if (currentClickTime > lastClickTime.element) {
            lastClickTime.element = currentClickTime + 500
            fragment.presenter.store.intents.accept(RegistryPhotoEvent.ConfirmRegistry)
        }
    }
}
