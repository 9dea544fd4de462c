/*
 * Handles the customer profile app action by opening the customer's profile screen inside the app
 * with the id taken from the action.
 */
package customerprofile

import android.content.Context
import appcore.ActionHandler
import appcore.ActionHandlers
import appcore.AppAction

/**
 * Opens the profile of the customer in param "customer_id".
 */
object CustomerProfileActionHandler : ActionHandler {

    override val actions = setOf("customer_profile")

    override fun handle(context: Context, action: AppAction): Boolean {
        // The id comes from "customer_id", or from "id" when that is absent. With neither, false
        // reports the action as not handled.
        val customerId = action.param("customer_id") ?: action.param("id") ?: return false
        // The id is always passed on under "customer_id", whichever param supplied it. The handler
        // returns whatever openInApp returns.
        return ActionHandlers.openInApp(context, "customer_profile", mapOf("customer_id" to customerId))
    }
}
