package app.ui.click

import android.view.View
import payflow.AnalyticsAction
import payflow.AnalyticsEventType
import payflow.AnalyticsScreen
import payflow.ConsentFlags
import payflow.PaymentAnalytics
import payflow.PaymentFragment
import payflow.PaymentRoute
import payflow.PaymentTypeEvent
import payflow.PaymentTypeFragment
import payflow.PaymentTypeViewModel
import payflow.PaymentViewModel
import spay.sdk.view.BnplButtonCompositeView

class PaymentCardClickListener(val target: Any, val mode: Int) : View.OnClickListener {
  override fun onClick(view: View): Unit {
    when (mode) {
      0 -> {
        val controlView = (target as androidx.media3.ui.c_2.a_2).`this$0$`
        val player = controlView.v0_3
        if (player != null && player.isCommandAvailable(29)) {
          val params = controlView.v0_3.trackParameters()
          controlView.v0_3.applyTrackParameters(params.newBuilder().clearOverrides(1).enableType(1).build())
          val label = controlView.resources.getString(2131952185)
          controlView.f.e[1] = label
          controlView.k.dismiss()
        }
      }
      1 -> {
        val viewModel = (target as PaymentFragment).viewModel() as PaymentViewModel
        val cardNumber = viewModel.selectedCard.state.value
        if (cardNumber != null) {
          val cards = viewModel.cardsResponse.state.value
          if (cards != null) {
            val paymentTools = cards.paymentToolInfo
            if (paymentTools != null) {
              val info = paymentTools.first { it.cardNumber == cardNumber }
              PaymentAnalytics.trackEvent(viewModel, AnalyticsAction.TOUCH_PAY, AnalyticsScreen.PAY_VIEW, AnalyticsEventType.TOUCH, 120)
              val config = viewModel.payConfig
              val userFlags = config.consentFlags
              // Both the user and the system consent are required
              val consentGiven = userFlags != null && userFlags.contains(ConsentFlags.Source.BY_USER) &&
                config.consentFlags?.contains(ConsentFlags.Source.BY_SYSTEM) == true
              val biometryAvailable = if (config.biometry != null) viewModel.biometryChecker.isAvailable() else false
              viewModel.navigator.navigate(PaymentRoute.PayWithCard(biometryAvailable, info, consentGiven))
            }
          }
        }
      }
      2 -> ((target as PaymentTypeFragment).viewModel() as PaymentTypeViewModel).handleEvent(PaymentTypeEvent.Clicked)
      else -> {
        val container = target as BnplButtonCompositeView
        BnplButtonCompositeView.a(container, view)
      }
    }
  }
}
