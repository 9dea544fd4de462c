package deferredlist

import android.content.Context
import appcore.ActionHandler
import appcore.ActionHandlers
import appcore.AppAction

/**
 * Opens the list of notifications that were put off until the employee logs in.
 */
class DeferredNavigationListActionHandler : ActionHandler {

    override val actions = setOf("deferred_navigation_list")

    override fun handle(context: Context, action: AppAction): Boolean =
        ActionHandlers.openInApp(context, "deferred_notifications", action.params)
}
