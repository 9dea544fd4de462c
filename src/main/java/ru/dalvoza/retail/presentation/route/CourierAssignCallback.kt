/*
 * Switches an already-open tasks screen to the courier-deliveries task type. It looks only at the
 * last child fragment of the given fragment.
 */
package ru.dalvoza.retail.presentation.route

import androidx.fragment.app.Fragment
import ru.dalvoza.retail.presentation.tasks.TasksFragment

/**
 * Колбэк, выбирающий на экране заданий курьерские доставки
 */
internal object CourierAssignCallback : (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) {
        val tasksFragment =
            fragment
                .childFragmentManager.fragments
                .lastOrNull()
                .let { it as? TasksFragment }

        // If that last child is not a TasksFragment, or there are no children, nothing happens.
        tasksFragment?.let {
            it.presenter
                .selectTaskType(TasksRoute.TaskRouteType.COURIER_DELIVERIES)
        }
    }
}
