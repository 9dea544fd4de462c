package aboutapp

import android.content.Context
import appcore.ActionHandler
import appcore.ActionHandlers
import appcore.AppAction

/**
 * Opens the "about the app" screen (version, licences).
 */
class AboutAppActionHandler : ActionHandler {

    override val actions = setOf("about_app")

    override fun handle(context: Context, action: AppAction): Boolean =
        ActionHandlers.openInApp(context, "about_app")
}
