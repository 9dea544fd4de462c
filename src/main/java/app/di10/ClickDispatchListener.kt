/*
 * Routes a click by kind. Kind 0 retries the connection on a no-internet screen, and any other
 * value forwards an edit click to a defect details controller.
 */
package app.di10

import android.view.View
import androidx.lifecycle.viewModelScope
import app.core.NoInternetPresenter
import kotlinx.coroutines.launch
import ru.dalvoza.retail.presentation.tasks.design.DefectDetailsController

class ClickDispatchListener(val target: Any, val kind: Int) :
   View.OnClickListener {
   override fun onClick(view: View) {
      when (kind) {
         0 -> {
            val presenter: NoInternetPresenter = (target as NoInternetActivity).getPresenter() as NoInternetPresenter
            // retryConnection runs in a coroutine on the presenter's viewModelScope, so it is
            // cancelled when that view model is cleared.
            presenter.viewModelScope.launch {
               presenter.retryConnection()
            }
         }

         else -> {
            (target as DefectDetailsController).editListener?.onEditClick()
         }
      }
   }
}
