/*
 * Handles a tap on the bottom card of the retry screen: it records a bottom-button touch metric
 * and asks navigation to open card selection in select-method mode.
 */
package app.di10

import android.view.View
import app.payment2.MetricEvent
import app.payment2.MetricService
import app.payment2.PageTitle
import app.payment2.PaymentMode
import app.payment2.RetryWithoutBnplPresenter
import app.payment2.SdkNavigationEvent
import app.payment2.TouchSource

class RetryFragmentSecondaryClickListener(
    val fragment: RetryWithoutBnplFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val presenter = fragment.presenter as RetryWithoutBnplPresenter
        MetricService.trackButton(presenter, MetricEvent.TOUCH_BOTTOM_BUTTON, PageTitle.STATUS_VIEW, TouchSource.TOUCH)
        val action = SdkNavigationEvent.OpenCardSelection(PaymentMode.SelectMethod)
        // Navigation is posted as an event for observers of the presenter rather than performed
        // here.
        presenter.navigationEvents.post(action)
    }
}
