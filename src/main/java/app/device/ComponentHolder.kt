package app.device

import android.content.Context
import android.content.Intent
import startup.StartIntentHolder

/**
 * The app's start screen for code outside any screen (notifications, upload progress): the intent
 * that opens the launch activity, as the Application set it in [StartIntentHolder].
 */
object ComponentHolder {

    val getStartComponent: (Context) -> Intent
        get() = checkNotNull(StartIntentHolder.createIntent) { "The start intent is not set yet" }
}
