/*
 * The tasks screen contract the presenter drives: the route list, the selected task type, and the
 * loading, content and error states.
 */
package ru.dalvoza.retail.presentation.tasks

import java.util.ArrayList

import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.retail.presentation.route.TasksRoute.TaskRouteType

interface TasksView : BaseView {
    /**
     * Takes the routes as an ArrayList in display order, as the presenter assembles them.
     */
    fun showRoutes(taskRoutes: ArrayList<out TaskRouteType>)
    fun showSelectedTask(taskType: TaskRouteType)
    fun showLoading()
    fun showContent()
    fun showError(t: Throwable)
}
