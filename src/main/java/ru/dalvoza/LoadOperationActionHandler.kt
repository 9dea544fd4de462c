package ru.dalvoza

import android.content.Context
import appcore.ActionHandler
import appcore.AppAction

/**
 * Loads the operation named by param "id" (e.g. a task or an order that a push points at) and
 * shows it through the app's [Loader].
 */
class LoadOperationActionHandler(private val loader: Loader) : ActionHandler {

    interface Loader {
        fun load(context: Context, operationId: String, params: Map<String, String>): Boolean
    }

    override val actions = setOf("load_operation")

    override fun handle(context: Context, action: AppAction): Boolean {
        val operationId = action.param("id") ?: action.param("operation_id") ?: return false
        return loader.load(context, operationId, action.params)
    }
}
