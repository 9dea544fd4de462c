/*
 * Provides the scanner feature's view and handles the result of the found-tasks dialog. It shows
 * the found items in a bottom sheet with a plural title. Picking a task calls the presenter's
 * viewfinder activation. The sheet's result comes back under request code 100 and is opened by the
 * presenter.
 */
package ru.dalvoza.retail.presentation.tasks.collecting

import android.content.Intent
import android.os.Bundle
import app.navigation.ShowDialogCommand2
import app.navigation.TargetFragmentHolder
import app.navigation.route
import app.navigation.withResultReceiver
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.tasks.search.FoundTasksFragment
import app.delivery2.OrderData
import scanner.FeatureBase
import scanner.FeatureDependencies

internal class OrderItemSearchScannerViewContainer(dependencies: FeatureDependencies) :
    FeatureBase<OrderItemSearchScannerView, OrderItemSearchScannerPresenter>(dependencies) {

    override val view: OrderItemSearchScannerView = object : OrderItemSearchScannerView {
        override fun showFoundOrderItems(tasks: List<OrderData>) {
            // The count is passed twice: once to pick the plural form and once as the format
            // argument.
            val title =
                context.resources.getQuantityString(R.plurals.found_tasks, tasks.size, tasks.size)

            val foundTasks = FoundTasksFragment()
            AlertBottomSheetFragment.setTitle(foundTasks, title)
            // Adds to any bundle already attached instead of replacing it.
            val arguments = foundTasks.arguments ?: Bundle()
            arguments.putParcelableArrayList("tasks", ArrayList(tasks))
            foundTasks.arguments = arguments
            // The presenter must also implement CollectingTasksNavigation, or this cast throws.
            foundTasks.onTaskClickListener =
                (presenter as CollectingTasksNavigation)::onRequestViewFinderActivation

            router.execute(
                ShowDialogCommand2(
                    null,
                    foundTasks
                        .route()
                        .withResultReceiver(
                            TargetFragmentHolder(fragment, 100)
                        )
                )
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Task picked in the found tasks dialog
            100 -> {
                // A missing intent or extra ends handling without opening anything.
                val task = data?.getParcelableExtra<OrderData>("extra.TASK")
                        ?: return
                presenter.openTask(task)
            }
        }
    }
}
