package app.ui.click

import android.view.View
import logging.SdkLogger
import payflow.AnalyticsAction
import payflow.AnalyticsEventType
import payflow.AnalyticsScreen
import payflow.PaymentAnalytics
import payflow.PaymentFragment
import payflow.PaymentRoute
import payflow.PaymentViewModel

class CardSelectClickListener(val target: Any, val mode: Int) : View.OnClickListener {
  override fun onClick(view: View?): Unit {
    when (mode) {
      0 -> {
        val parent = (target as androidx.media3.ui.c_2.i_2).`this$0$`
        val next = parent.v0_3
        if (next != null && next.isCommandAvailable(29)) {
          val params = parent.v0_3.trackParameters()
          parent.v0_3.applyTrackParameters(params.newBuilder().clearOverrides(3).clearTextPreferences().build())
          parent.k.dismiss()
        }
      }
      else -> {
        val viewModel = (target as PaymentFragment).viewModel() as PaymentViewModel
        PaymentAnalytics.trackEvent(viewModel, AnalyticsAction.TOUCH_CARD, AnalyticsScreen.PAY_VIEW, AnalyticsEventType.TOUCH, 120)
        var cardNumber = viewModel.selectedCard.state.value
        if (cardNumber == null) {
          // Without a selection, fall back to the first card
          cardNumber = viewModel.cardsResponse.state.value!!.paymentToolInfo!![0].cardNumber!!
        }
        SdkLogger.debug("(STEP 1) onSelectCard: number: $cardNumber")
        val paymentMode = viewModel.paymentMode
        viewModel.navigator.navigate(PaymentRoute.CardList<Any>(paymentMode, null, false))
      }
    }
  }
}
