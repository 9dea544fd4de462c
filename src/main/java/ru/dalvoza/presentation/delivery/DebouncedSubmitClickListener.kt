/*
 * After the same 500 ms throttle, passes the presenter's selected address back to its
 * selectAddress. A click with no selection does nothing but still starts the window.
 */
package ru.dalvoza.presentation.delivery

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

internal class DebouncedSubmitClickListener(val lastClickTime: Ref.LongRef, val fragment: DeliveryAddressFragment) : View.OnClickListener {
  override fun onClick(v: View) {
    val time = SystemClock.elapsedRealtime()
    if (time > lastClickTime.element) {
      lastClickTime.element = time + 500L
      with(fragment) {
        presenter.selectedAddress?.let(presenter::selectAddress)
      }
    }
  }
}
