/*
 * Turns a page of tasks into a list of order data in page order, and returns it untyped.
 */
package ru.dalvoza.retail.presentation.tasks.collecting

import ru.dalvoza.domain.common.Page
import ru.dalvoza.domain.task.Task
import app.delivery2.OrderData
import app.delivery2.toOrderData

internal object OnCodeEnteredTasksMapper : Function1<Page<*>, Any?> {
    override fun invoke(it: Page<*>): Any? {
        // The page is star-projected, so its items must be cast before the Task conversion can
        // run.
        @Suppress("UNCHECKED_CAST")
        val items = it.items as Iterable<Task>
        return items.map { task -> task.toOrderData() }
    }
}
