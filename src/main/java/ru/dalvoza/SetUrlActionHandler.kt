package ru.dalvoza

import android.content.Context
import appcore.ActionHandler
import appcore.AppAction

/**
 * Switches the back end the app talks to (param "server": a server type such as DEV or PROD).
 */
class SetUrlActionHandler(private val urlRouter: UrlRouter) : ActionHandler {

    interface UrlRouter {
        fun setServer(context: Context, serverType: String): Boolean
    }

    override val actions = setOf("set_url")

    override fun handle(context: Context, action: AppAction): Boolean {
        val serverType = action.param("server") ?: action.param("url") ?: return false
        return urlRouter.setServer(context, serverType)
    }
}
