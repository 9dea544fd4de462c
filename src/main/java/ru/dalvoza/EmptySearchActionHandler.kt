package ru.dalvoza

import android.content.Context
import appcore.ActionHandler
import appcore.ActionHandlers
import appcore.AppAction

/**
 * Opens the catalogue search with an empty query.
 */
class EmptySearchActionHandler : ActionHandler {

    override val actions = setOf("empty_search")

    override fun handle(context: Context, action: AppAction): Boolean =
        ActionHandlers.openInApp(context, "search", mapOf("query" to ""))
}
