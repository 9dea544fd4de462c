package ru.dalvoza

import android.content.Context
import appcore.ActionHandler
import appcore.ActionHandlers
import appcore.AppAction

/**
 * Prints the document at param "url": the app's print screen loads it and hands it to the
 * system's print service.
 */
object PrintActionHandler : ActionHandler {

    override val actions = setOf("print")

    override fun handle(context: Context, action: AppAction): Boolean {
        val url = action.param("url") ?: return false
        return ActionHandlers.openInApp(context, "print", mapOf("url" to url))
    }
}
