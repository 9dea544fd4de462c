/*
 * Lets Play Core launch its update screen through the app's own launcher by implementing
 * IntentSenderForResultStarter.
 */
package ru.dalvoza.platform.gms.inappupdate

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import com.google.android.play.core.common.IntentSenderForResultStarter
import ru.dalvoza.platform.inappupdate.ActivityIntentSenderLauncher
import ru.dalvoza.platform.inappupdate.InAppUpdater
import ru.dalvoza.platform.inappupdate.IntentSenderLauncher

internal class IntentStarterAdapter(
    actionStarter: ActivityIntentSenderLauncher,
) : IntentSenderForResultStarter {

    /**
     * Typed as ActionStarter so that the when below can test which kind of launcher it is.
     */
    private val actionStarter: InAppUpdater.ActionStarter = actionStarter

    override fun startIntentSenderForResult(
        intent: IntentSender,
        requestCode: Int,
        fillInIntent: Intent?,
        flagsMask: Int,
        flagsValues: Int,
        extraFlags: Int,
        options: Bundle?,
    ) {
        // Only an IntentSenderLauncher launches, and it receives the intent and requestCode with
        // null and zero for the fill-in intent, flags and options. Any other starter does nothing.
        when (actionStarter) {
            is IntentSenderLauncher -> actionStarter.startIntentSender(
                intent,
                requestCode,
                null,
                0,
                0,
                0,
                null,
            )
        }
    }
}
