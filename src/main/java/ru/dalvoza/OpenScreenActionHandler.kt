/*
 * Passes "open_screen" actions to the injected ScreenOpener, whose Boolean is the handler's
 * result.
 */
package ru.dalvoza

import android.content.Context
import appcore.ActionHandler
import appcore.AppAction

/**
 * Opens the app screen named by param "screen" through the app's [ScreenOpener].
 */
class OpenScreenActionHandler(private val screenOpener: ScreenOpener) : ActionHandler {

    interface ScreenOpener {
        fun open(context: Context, screen: String, params: Map<String, String>): Boolean
    }

    override val actions = setOf("open_screen")

    override fun handle(context: Context, action: AppAction): Boolean {
        val screen = action.param("screen") ?: return false
        // "screen" is dropped from the params passed on, e.g. {screen=cart, id=5} gives "cart" and
        // {id=5}.
        return screenOpener.open(context, screen, action.params - "screen")
    }
}
