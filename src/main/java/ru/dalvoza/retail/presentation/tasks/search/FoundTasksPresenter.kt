/*
 * Builds the sheet's rows from the tasks the fragment sets: one CollectedTaskItem per OrderData,
 * with the flag always true, then the single marker item. start sends these rows to the view.
 */
package ru.dalvoza.retail.presentation.tasks.search

import app.delivery2.OrderData
import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.retail.presentation.tasks.collecting.TaskDelegate

class FoundTasksPresenter : BasePresenter2<FoundTasksView>() {
    var tasks: List<OrderData> = emptyList()

    override fun start() {
        // Task items followed by the trailing found-task item
        val items = ArrayList(
            tasks
                .map {
                    TaskDelegate.TaskItem.CollectedTaskItem(
                        it,
                        true
                    )
                }
                .plus(listOf(FoundTaskAdapterDelegate.FoundTaskItem.instance))
        )

        // Relies on view having been set earlier, as the fragment does in onAttach.
        view.showTasks(items)
    }
}
