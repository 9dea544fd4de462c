package ru.dalvoza

import android.content.Context
import appcore.ActionHandler
import appcore.ActionHandlers
import appcore.AppAction

/**
 * Logs the user out: the app's logout screen ends the session and returns to the login.
 */
class LogoutActionHandler : ActionHandler {

    override val actions = setOf("logout")

    override fun handle(context: Context, action: AppAction): Boolean =
        ActionHandlers.openInApp(context, "logout")
}
