package ru.dalvoza

import android.app.Activity
import android.content.Context
import appcore.ActionHandler
import appcore.AppAction

/**
 * Closes the screen that asked for the action; needs an activity as the context.
 */
object CloseActionHandler : ActionHandler {

    override val actions = setOf("close")

    override fun handle(context: Context, action: AppAction): Boolean {
        val activity = context as? Activity ?: return false
        activity.finish()
        return true
    }
}
