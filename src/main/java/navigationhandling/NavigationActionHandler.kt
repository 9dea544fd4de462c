package navigationhandling

import android.content.Context
import android.net.Uri
import appcore.ActionHandler
import appcore.AppAction

/**
 * Navigates to param "screen" inside the app, or to param "url" outside it when that link does not
 * belong to the app.
 */
class NavigationActionHandler(
    private val screenRouter: ScreenRouter,
    private val externalRouter: ExternalRouter
) : ActionHandler {

    interface ScreenRouter {
        fun openScreen(context: Context, screen: String, params: Map<String, String>): Boolean
    }

    interface ExternalRouter {
        fun openExternal(context: Context, uri: Uri): Boolean
    }

    override val actions = setOf("navigation", "navigate")

    override fun handle(context: Context, action: AppAction): Boolean {
        val screen = action.param("screen")
        if (screen != null) {
            return screenRouter.openScreen(context, screen, action.params - "screen")
        }
        val url = action.param("url") ?: return false
        return externalRouter.openExternal(context, Uri.parse(url))
    }
}
