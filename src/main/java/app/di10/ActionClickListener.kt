/*
 * Turns a view click into an action click on the presenter of its screen, which must be an SDK
 * base activity.
 */
package app.di10

import android.view.View
import app.core.ActionPresenter
import app.core.ActionScreen
import app.payment2.SdkBaseActivity as BaseActivity

class ActionClickListener(val owner: ActionScreen) : View.OnClickListener {
   override fun onClick(view: View) {
      val screen: BaseActivity = owner as BaseActivity
      (screen.getPresenter() as ActionPresenter).onActionClick()
   }
}
