package ru.dalvoza.retail.presentation.tasks.collecting

import app.delivery2.OrderData
import ru.dalvoza.code_scanner.FeatureNavigation

interface CollectingTasksNavigation : FeatureNavigation {
    /**
     * Called with the task chosen from the search results.
     */
    fun openTask(task: OrderData)
}
