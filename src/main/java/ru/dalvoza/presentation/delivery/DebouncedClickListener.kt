/*
 * Ignores clicks within 500 ms of the last accepted one. Otherwise it asks the fragment's
 * presenter to open the address chooser and has the view redraw the four text fields from the
 * presenter's current values.
 */
package ru.dalvoza.presentation.delivery

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedClickListener(val lastClickTime: Ref.LongRef, val fragment: DeliveryAddressFragment) : View.OnClickListener {
  override fun onClick(v: View) {
    val time = SystemClock.elapsedRealtime()
    // Example: an accepted click at 1000 ms moves the mark to 1500. Clicks at 1400 or 1500 fail
    // the strict > test, while one at 1501 passes.
    if (time > lastClickTime.element) {
      lastClickTime.element = time + 500L
      with(fragment) {
        presenter.showAddressChooser()

        presenter.viewState.showFields(
          firstLine = presenter.firstLine,
          secondLine = presenter.secondLine,
          thirdLine = presenter.thirdLine,
          note = presenter.note
        )
      }
    }
  }
}
