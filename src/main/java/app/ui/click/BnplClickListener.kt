/*
 * Handles clicks for one of two target types chosen by mode. For a payment fragment, it tracks a
 * BNPL touch through PaymentAnalytics and, when a plan response is present, navigates to the BNPL
 * plan details route.
 */
package app.ui.click

import android.view.View
import payflow.AnalyticsAction
import payflow.AnalyticsEventType
import payflow.AnalyticsScreen
import payflow.PaymentAnalytics
import payflow.PaymentFragment
import payflow.PaymentMode
import payflow.PaymentRoute
import payflow.PaymentViewModel

class BnplClickListener(val target: Any, val mode: Int) : View.OnClickListener {
  override fun onClick(view: View?): Unit {
    when (mode) {
      0 -> {
        val row = target as androidx.media3.ui.c_2.f_2
        val newMode = row.c()
        val parent = row.`this$0`
        val anchor = parent.z
        when (newMode) {
          // The anchor is asserted non-null only in branches 0 and 1, and the remaining branch
          // does not use it.
          0 -> parent.e(parent.g, anchor!!)
          1 -> parent.e(parent.i, anchor!!)
          else -> parent.k.dismiss()
        }
      }
      else -> {
        val viewModel = (target as PaymentFragment).viewModel() as PaymentViewModel
        PaymentAnalytics.trackEvent(viewModel, AnalyticsAction.TOUCH_BNPL, AnalyticsScreen.PAY_VIEW, AnalyticsEventType.TOUCH, 120)
        // Without a loaded plan response the touch is still tracked, but nothing opens.
        if (viewModel.bnplPlanResponse.state.value != null) {
          viewModel.navigator.navigate(PaymentRoute.PlanDetails(PaymentMode.Bnpl))
        }
      }
    }
  }
}
