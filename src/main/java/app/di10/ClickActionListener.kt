/*
 * Dispatches a click to one of four handlers, chosen by the action code given at construction, and
 * casts the held target to the type that branch expects. Code 0 sends a cancel-touch metric and
 * then cancels through the pay view's view model. Code 1 posts a click event to a screen view
 * model. Code 2 opens a tab picker. Any other code hands the target and view to SPayButton.a.
 */
package app.di10

import android.view.View
import app.payment2.MetricAction
import app.payment2.MetricEvent
import app.payment2.MetricView
import app.payment2.PayViewFragment
import app.payment2.SPayScreenEvent
import app.payment2.SPayScreenFragment
import app.payment2.sendMetric
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.retail.presentation.tasks.TasksFragment
import spay.sdk.view.SPayButton

/**
 * Each branch casts without checking, so a target that does not match its action code throws
 * ClassCastException when the click happens.
 */
class ClickActionListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val viewModel = (target as PayViewFragment).requireViewModel()
                viewModel.sendMetric(MetricEvent.TOUCH_CANCEL, MetricView.PAY_VIEW, MetricAction.TOUCH)
                viewModel.cancel()
            }
            1 -> {
                (target as SPayScreenFragment).requireViewModel().handleEvent(SPayScreenEvent.Click)
            }
            2 -> {
                val fragment = target as TasksFragment
                // Each tab's position is passed to getString as the resource id, which gives one
                // title per tab in tab order.
                val titles = fragment.tabs.map { fragment.getString(it.position) }
                val dialog = AlertBottomSheetFragment()
                AlertBottomSheetFragment.setItems(dialog, titles, fragment.selectedTabIndex, true)
                // The picker opens with the current tab selected, and request code -1234 tags its
                // result for the fragment.
                dialog.setTargetFragment(fragment, -1234)
                dialog.show(fragment.parentFragmentManager, "select_screen")
            }
            else -> SPayButton.a(target as SPayButton, view)
        }
    }
}
