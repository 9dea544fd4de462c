package startup

import android.content.Context
import android.content.Intent

/**
 * How to open the app from outside a screen (a notification, a restart): the Application sets
 * the intent of its launch activity here when it starts.
 */
object StartIntentHolder {

    var createIntent: ((Context) -> Intent)? = null
}
