package appcore

import android.content.Context

/**
 * Performs the actions named in [actions]. [handle] returns false when the action's parameters
 * do not allow it to run, so the caller can fall back (e.g. show the app's main screen).
 */
interface ActionHandler {

    val actions: Set<String>

    fun handle(context: Context, action: AppAction): Boolean
}
