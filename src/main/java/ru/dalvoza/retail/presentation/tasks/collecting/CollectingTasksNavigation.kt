package ru.dalvoza.retail.presentation.tasks.collecting

import app.delivery2.OrderData

interface CollectingTasksNavigation {
    /**
     * Called with the task chosen from the search results.
     */
    fun openTask(task: OrderData)

    /** Called when the search results sheet goes away, so the scanner takes codes again. */
    fun onRequestViewFinderActivation()
}
