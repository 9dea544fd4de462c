/*
 * Dagger factory building a new OrderTask on every get, from the injected data source.
 */
package app.tasks2

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.domain.task.TaskDataSource

class OrderTaskProvider(
    private val taskDataSource: Provider<TaskDataSource>
) : Factory<OrderTask> {

    override fun get(): OrderTask =
        OrderTask(taskDataSource.get())
}
