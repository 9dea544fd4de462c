package ru.dalvoza.retail.presentation

import android.content.Context
import appcore.ActionHandlers
import ru.dalvoza.LoadOperationActionHandler

/**
 * Shows an employee's operation (a task of the given id, e.g. collecting or returns) on its screen.
 */
class EmployeeOperationLoader : LoadOperationActionHandler.Loader {

    override fun load(context: Context, operationId: String, params: Map<String, String>): Boolean =
        ActionHandlers.openInApp(context, "task", params + ("task_id" to operationId))
}
