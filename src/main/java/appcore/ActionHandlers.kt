package appcore

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The app-wide table of action handlers, filled once when the Application starts.
 */
object ActionHandlers {

    val registry = Registry()

    /**
     * Opens a screen of this app: the app's launch activity gets a link
     * `<package>://screen/<screen>?<params>` as its data, and passes it to the screen shown.
     */
    fun openInApp(context: Context, screen: String, params: Map<String, String> = emptyMap()): Boolean {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return false
        val uri = Uri.Builder()
            .scheme(context.packageName)
            .authority("screen")
            .appendPath(screen)
            .apply { params.forEach { (key, value) -> appendQueryParameter(key, value) } }
            .build()
        launch.data = uri
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        context.startActivity(launch)
        return true
    }

    /** Starts an activity outside the app; false when no app on the device can take the intent. */
    fun startExternal(context: Context, intent: Intent): Boolean {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: android.content.ActivityNotFoundException) {
            false
        }
    }

    class Registry {

        private val handlers = LinkedHashMap<String, ActionHandler>()

        /** A later handler for the same action name replaces the earlier one. */
        @Synchronized
        fun register(handler: ActionHandler) {
            handler.actions.forEach { handlers[it] = handler }
        }

        @Synchronized
        fun find(actionName: String): ActionHandler? = handlers[actionName]

        /** Returns false when no handler knows the action or the handler could not run it. */
        fun handle(context: Context, action: AppAction): Boolean =
            find(action.name)?.handle(context, action) ?: false

        @Synchronized
        fun registeredActions(): Set<String> = handlers.keys.toSet()
    }
}
