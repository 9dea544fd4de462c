package support

import android.content.Context
import appcore.ActionHandler
import appcore.ActionHandlers
import appcore.AppAction

/**
 * Opens the support screen (chat with support, report a problem).
 */
class SupportActionHandler : ActionHandler {

    override val actions = setOf("support")

    override fun handle(context: Context, action: AppAction): Boolean =
        ActionHandlers.openInApp(context, "support", action.params)
}
