package navigationdeferred

import android.content.Context
import appcore.ActionHandler
import appcore.ActionHandlers
import appcore.AppAction

/**
 * Opens the screen that a put-off notification pointed at (param "route", the rest are its
 * arguments).
 */
object DeferredNavigationActionHandler : ActionHandler {

    override val actions = setOf("deferred_navigation")

    override fun handle(context: Context, action: AppAction): Boolean {
        val route = action.param("route") ?: return false
        return ActionHandlers.openInApp(context, route, action.params - "route")
    }
}
