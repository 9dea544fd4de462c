/*
 * Selects the route's task type on an already-open tasks screen; a route without a task type does
 * nothing.
 */
package ru.dalvoza.retail.presentation.route

import androidx.fragment.app.Fragment
import ru.dalvoza.retail.presentation.tasks.TasksFragment

/**
 * Колбэк навигатор для фильтров задач
 */
internal class TasksRouteCallback(
    private val tasksRoute: TasksRoute,
) : (Fragment) -> Unit {

    override fun invoke(fragment: Fragment) {
        val taskType = tasksRoute.taskType

        // A null taskType skips the fragment lookup entirely.
        if (taskType != null) {
            val tasksFragment =
                fragment
                    .childFragmentManager.fragments
                    .lastOrNull()
                    .let { it as? TasksFragment }

            // Selection happens only when the last child fragment is a TasksFragment; otherwise
            // the call is a no-op.
            tasksFragment?.let {
                it.presenter.selectTaskType(taskType)
            }
        }
    }
}
