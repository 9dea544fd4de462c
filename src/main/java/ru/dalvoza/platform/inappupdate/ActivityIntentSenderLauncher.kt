/*
 * Passes every intent-sender launch straight to the activity's startIntentSenderForResult, so the
 * outcome comes back through that activity's result callback under the given requestCode.
 */
package ru.dalvoza.platform.inappupdate

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import io.galnorex.NavigationActivity

/**
 * Реализация [IntentSenderLauncher] для [NavigationActivity]
 */
class ActivityIntentSenderLauncher(private val activity: NavigationActivity) : IntentSenderLauncher {

    @Throws(IntentSender.SendIntentException::class)
    override fun startIntentSender(
        intentSender: IntentSender,
        requestCode: Int,
        fillInIntent: Intent?,
        flagsMask: Int,
        flagsValues: Int,
        extraFlags: Int,
        options: Bundle?
    ) {
        // A SendIntentException from the activity reaches the caller unchanged, as the @Throws
        // declares for Java callers.
        activity.startIntentSenderForResult(
            intentSender,
            requestCode,
            fillInIntent,
            flagsMask,
            flagsValues,
            extraFlags,
            options
        )
    }
}
