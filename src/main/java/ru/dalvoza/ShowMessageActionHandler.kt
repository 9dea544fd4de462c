package ru.dalvoza

import android.content.Context
import android.widget.Toast
import appcore.ActionHandler
import appcore.AppAction

/**
 * Shows the text of param "message" (or "text") to the user.
 */
object ShowMessageActionHandler : ActionHandler {

    override val actions = setOf("show_message")

    override fun handle(context: Context, action: AppAction): Boolean {
        val message = action.param("message") ?: action.param("text") ?: return false
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        return true
    }
}
