/*
 * Starts an immediate in-app update flow through the injected starter with a fixed request code. A
 * SendIntentException from starting the flow is swallowed, so the caller carries on without an
 * update.
 */
package ru.dalvoza

import android.content.IntentSender
import logging.Logger
import ru.dalvoza.platform.inappupdate.ActivityIntentSenderLauncher
import ru.dalvoza.platform.inappupdate.InAppUpdater

class ImmediateInAppUpdateLauncher(
    private val startUpdateFlowForResult: InAppUpdater.UpdateFlowStarter
) : InAppUpdateLauncher {

    private val updateType = InAppUpdater.AppUpdateType.IMMEDIATE

    override fun launchUpdate(actionStarter: ActivityIntentSenderLauncher) {
        Logger.debug("OfferUpdate")
        // Only SendIntentException is caught; any other exception from startUpdate reaches the
        // caller.
        try {
            startUpdateFlowForResult.startUpdate(
                type = updateType,
                actionStarter = actionStarter,
                requestCode = 10851
            )
        } catch (e: IntentSender.SendIntentException) {
            // ignore
        }
    }
}
