package ru.dalvoza

import android.content.Context
import appcore.ActionHandler
import appcore.ActionHandlers
import appcore.AppAction

/**
 * Leaves the customer login without logging in and goes on to the main screen.
 */
class SkipAuthActionHandler : ActionHandler {

    override val actions = setOf("skip_auth")

    override fun handle(context: Context, action: AppAction): Boolean =
        ActionHandlers.openInApp(context, "main")
}
