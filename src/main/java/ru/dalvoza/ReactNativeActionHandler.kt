package ru.dalvoza

import android.content.Context
import appcore.ActionHandler
import appcore.ActionHandlers
import appcore.AppAction

/**
 * Shows a web-based screen (param "url") inside the app, in the app's web page screen.
 */
class ReactNativeActionHandler : ActionHandler {

    override val actions = setOf("react_native")

    override fun handle(context: Context, action: AppAction): Boolean {
        val url = action.param("url") ?: return false
        return ActionHandlers.openInApp(context, "web_page", mapOf("url" to url))
    }
}
