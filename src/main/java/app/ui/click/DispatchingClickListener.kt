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
      // media3's player controls: the click of their full-screen button (as SimpleClickListener)
      0 -> (target as androidx.media3.ui.PlayerControlView).findViewById<View>(androidx.media3.ui.R.id.exo_fullscreen)?.performClick()
      1 -> {
        // material's date picker: its header toggle's own click (confirm state, toggle, input mode, picker fragment)
        val picker = target as com.google.android.material.datepicker.MaterialDatePicker<*>
        picker.requireView().findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle)?.performClick()
      }
      else -> (target as WebPageFragment).findRouter().dispatch(ExitCommand)
    }
  }
}
