package ru.dalvoza.retail.presentation.tasks

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.route.TasksRoute

/**
 * Switches the task tabs to the one tagged [tag].
 *
 * It manages visibility of tab fragments and of the toolbar's child views.
 */
class TaskTabSwitcher(val fragment: TasksFragment, val tag: String) : Runnable {

    /**
     * Switches visibility of tabs according to [tag].
     *
     * * **Task Fragments**: Shows the selected tab, hides others.
     *
     * * **Shipments**: Sets the shipments title and, when there is more than one tab,
     *   applies the toolbar modifiers.
     *
     * * **Toolbar**: Manages the visibility of child views based on the current tab context.
     */
    override fun run() {
        // On first launch the selected tab's fragment is added only if the FragmentManager doesn't have it yet.
        if (fragment.firstLaunch) {
            // Matching by tag keeps a tab the FragmentManager already holds, e.g. after restore,
            // from being added a second time.
            val isTabAdded = fragment.switchActionBarFM.fragmentManager.fragments.any { it.tag == tag }
            if (!isTabAdded) {
                // Only the deliveries and shipments tags map to an add action; any other tag finds
                // no entry, so nothing is added.
                mapOf<String, () -> Unit>(
                        TasksRoute.TaskRouteType.COURIER_DELIVERIES.tag to AddCourierDeliveriesFragment(fragment),
                        TasksRoute.TaskRouteType.COURIER_SHIPMENTS.tag to AddCourierShipmentsFragment(fragment)
                )[tag]?.invoke()
            }
        }

        // Отображаем и скрываем Toolbar только для нужных вкладок.
        // Show and hide toolbar only for tabs we need
        val allowedTabs = listOf(
            TasksRoute.TaskRouteType.COURIER_DELIVERIES.tag,
            TasksRoute.TaskRouteType.COURIER_SHIPMENTS.tag
        )
        val isVisable = allowedTabs.contains(tag)

        val isTabForReviewBar = (tag == TasksRoute.TaskRouteType.COURIER_SHIPMENTS.tag)

        // Shipments always shows the toolbar children, deliveries hides them, and any tag outside
        // allowedTabs shows them.
        val toolBarVisibilityCondition =
            if (isTabForReviewBar) {
                (fragment.requireActivity() as AppCompatActivity).supportActionBar?.setTitle(fragment.getString(R.string.title_tabs_shipments))
                // Modifiers run only with more than one tab and once the view holds the toolbar;
                // otherwise styling is skipped.
                if (fragment.tabs.size > 1) {
                    val toolbar = fragment.view?.findViewById<Toolbar>(R.id.main_toolbar)
                    if (toolbar != null) {
                        fragment.toolbarModifiers.forEach { it.styleToolbar(fragment.requireContext(), toolbar) }
                    }
                }
                true
            } else {
                !isVisable
            }

        fragment.setToolbarChildrenVisible(toolBarVisibilityCondition)

        // Hide the fragments of all other tabs, then show the selected one.
        allowedTabs
            .minus(listOf(tag))
            .forEach{ fragment.switchActionBarFM.setHidden(it, hidden = true) }

        // A tag outside allowedTabs leaves both tab fragments hidden.
        if (isVisable) {
            fragment.switchActionBarFM.setHidden(tag, hidden = false)
        }
    }
}
