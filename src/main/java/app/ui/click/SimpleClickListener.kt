package app.ui.click

import android.view.View
import payflow.NoInternetViewModel
import app.di10.NoInternetActivity

/**
 * Any mode but 0 expects a NoInternetActivity whose view model retries.
 */
class SimpleClickListener(val target: Any, val mode: Int) : View.OnClickListener {
  override fun onClick(view: View?): Unit {
    when (mode) {
      0 -> androidx.media3.ui.c_2.a(target as androidx.media3.ui.c_2)
      else -> ((target as NoInternetActivity).viewModel() as NoInternetViewModel).retry()
    }
  }
}
