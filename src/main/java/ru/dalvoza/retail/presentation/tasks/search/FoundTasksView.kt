/*
 * Contract through which the presenter delivers the mixed list of task rows and the marker row.
 */
package ru.dalvoza.retail.presentation.tasks.search

import ru.dalvoza.presentation.base.BaseView

interface FoundTasksView : BaseView {
    fun showTasks(items: ArrayList<Any>)
}
