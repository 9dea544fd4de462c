package call

import android.content.Context
import android.content.Intent
import android.net.Uri
import appcore.ActionHandler
import appcore.ActionHandlers
import appcore.AppAction

/**
 * Opens the dialler with the number of param "phone"; the user starts the call.
 */
object CallActionHandler : ActionHandler {

    override val actions = setOf("call")

    override fun handle(context: Context, action: AppAction): Boolean {
        val phone = action.param("phone") ?: return false
        return ActionHandlers.startExternal(context, Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phone.trim()}")))
    }
}
