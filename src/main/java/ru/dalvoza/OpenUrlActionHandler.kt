package ru.dalvoza

import android.content.Context
import android.content.Intent
import android.net.Uri
import appcore.ActionHandler
import appcore.ActionHandlers
import appcore.AppAction

/**
 * Opens the link in param "url" in the device's browser (http and https only).
 */
class OpenUrlActionHandler : ActionHandler {

    override val actions = setOf("open_url")

    override fun handle(context: Context, action: AppAction): Boolean {
        val url = action.param("url") ?: return false
        val uri = Uri.parse(url)
        if (uri.scheme != "http" && uri.scheme != "https") return false
        return ActionHandlers.startExternal(context, Intent(Intent.ACTION_VIEW, uri))
    }
}
