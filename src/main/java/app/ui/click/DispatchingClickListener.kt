package app.ui.click

import android.view.View
import app.navigation.ExitCommand
import ru.dalvoza.presentation.webpage.WebPageFragment

/**
 * Mode 2 and any higher value expect a WebPageFragment.
 */
class DispatchingClickListener(val target: Any, val mode: Int) : View.OnClickListener {
  override fun onClick(view: View?): Unit {
    when (mode) {
      0 -> androidx.media3.ui.c_2.a(target as androidx.media3.ui.c_2)
      1 -> {
        val picker = target as com.google.android.material.datepicker.q_2
        picker.A.setEnabled(picker.M6().X0())
        picker.y.toggle()
        // n toggles between 1 and 0; any other value becomes 1.
        picker.n = if (picker.n == 1) 0 else 1
        picker.Q6(picker.y)
        picker.P6()
      }
      else -> (target as WebPageFragment).router().navigate(ExitCommand)
    }
  }
}
