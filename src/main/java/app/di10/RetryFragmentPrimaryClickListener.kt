/*
 * Handles a tap on the top card of the retry screen: it records a top-button touch metric, then
 * calls the presenter's repayment callback if one is set.
 */
package app.di10

import android.view.View
import app.payment2.MetricEvent
import app.payment2.MetricService
import app.payment2.PageTitle
import app.payment2.RetryWithoutBnplPresenter
import app.payment2.TouchSource

class RetryFragmentPrimaryClickListener(
    val fragment: RetryWithoutBnplFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val presenter = fragment.presenter as RetryWithoutBnplPresenter
        MetricService.trackButton(presenter, MetricEvent.TOUCH_TOP_BUTTON, PageTitle.STATUS_VIEW, TouchSource.TOUCH)
        // When the callback is null, the tap only records the metric.
        presenter.bnplRepaymentCallback?.invoke()
    }
}
