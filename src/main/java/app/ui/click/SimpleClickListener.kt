package app.ui.click

import android.view.View
import app.core.NoInternetPresenter as NoInternetViewModel
import app.di10.NoInternetActivity

/**
 * Any mode but 0 expects a NoInternetActivity whose view model retries.
 */
class SimpleClickListener(val target: Any, val mode: Int) : View.OnClickListener {
  override fun onClick(view: View?): Unit {
    when (mode) {
      // media3's player controls: the click of their full-screen button (it toggles full screen)
      0 -> (target as androidx.media3.ui.PlayerControlView).findViewById<View>(androidx.media3.ui.R.id.exo_fullscreen)?.performClick()
      else -> ((target as NoInternetActivity).viewModel() as NoInternetViewModel).retry()
    }
  }
}
