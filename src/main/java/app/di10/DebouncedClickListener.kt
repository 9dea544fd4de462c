/*
 * Drops clicks closer than 400 ms to the last accepted one and passes the rest to the holder's
 * presenter as a click event.
 */
package app.di10

import android.os.SystemClock
import android.view.View
import app.core.ClickEvent
import app.core.ClickPresenter
import app.core.PresenterHolder
import kotlin.jvm.internal.Ref

class DebouncedClickListener(
   val lastClickTime: Ref.LongRef,
   val presenter: PresenterHolder
) : View.OnClickListener {
   override fun onClick(view: View) {
      // elapsedRealtime is monotonic, so wall-clock changes do not shift the window. For example,
      // if the last click was accepted at 1000 ms, a click at 1399 is dropped and one at 1400 is
      // accepted.
      val now = SystemClock.elapsedRealtime()
      // ignore clicks that come within 400 ms of the last accepted one
      if (now - lastClickTime.element < 400) {
         return
      } else {
         // The time lives in a Ref passed in, so every listener given the same Ref shares one
         // debounce window.
         lastClickTime.element = SystemClock.elapsedRealtime()
      }
      (presenter.getPresenter() as ClickPresenter<ClickEvent>).onEvent(ClickEvent.Click)
   }
}
