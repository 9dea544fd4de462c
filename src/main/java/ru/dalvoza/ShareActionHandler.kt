/*
 * Builds a text/plain send intent from the action's params and starts it through a system chooser,
 * returning whether it started.
 */
package ru.dalvoza

import android.content.Context
import android.content.Intent
import appcore.ActionHandler
import appcore.ActionHandlers
import appcore.AppAction

/**
 * Shares param "text" (and/or "url") through the system's share sheet.
 */
class ShareActionHandler(private val appContext: Context) : ActionHandler {

    override val actions = setOf("share")

    override fun handle(context: Context, action: AppAction): Boolean {
        // Present params are joined with a newline: text "Hi" and url "x" give "Hi\nx", and one
        // alone gives itself. With neither, the text is empty and the handler returns false.
        val text = listOfNotNull(action.param("text"), action.param("url")).joinToString("\n")
        if (text.isEmpty()) return false
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        action.param("title")?.let { send.putExtra(Intent.EXTRA_SUBJECT, it) }
        // The chooser is titled by "title", else by the app's label read through appContext.
        val chooser = Intent.createChooser(send, action.param("title") ?: appContext.applicationInfo.loadLabel(appContext.packageManager))
        return ActionHandlers.startExternal(context, chooser)
    }
}
