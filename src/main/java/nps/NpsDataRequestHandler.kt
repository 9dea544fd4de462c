package nps

import android.content.Context
import appcore.ActionHandler
import appcore.ActionHandlers
import appcore.AppAction

/**
 * Opens the NPS survey (how likely the user is to recommend the shop) with the survey's params.
 */
class NpsDataRequestHandler : ActionHandler {

    override val actions = setOf("nps_data_request", "nps")

    override fun handle(context: Context, action: AppAction): Boolean =
        ActionHandlers.openInApp(context, "nps", action.params)
}
