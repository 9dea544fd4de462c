package ru.dalvoza.platform.inappupdate

import io.reactivex.Single

/**
 * Asks the app store whether a newer version of the app is out and starts its update flow
 * (Google Play's in-app updates, or whatever the device's platform services offer).
 */
interface InAppUpdater {

    fun checkUpdate(): Single<out UpdateResult>

    /** What [checkUpdate] found. */
    interface UpdateResult

    sealed class CheckResult : UpdateResult {
        /** No update, or the store cannot tell. */
        object Unavailable : CheckResult()

        /** An update is out; the user may take it now or later. */
        class Flexible(val updateChecker: UpdateChecker, val updateFlow: UpdateFlow) : CheckResult()

        /** An immediate update was started earlier and is not finished: it has to be resumed. */
        class Immediate(val updateChecker: UpdateChecker, val updateFlow: UpdateFlow) : CheckResult()
    }

    enum class AppUpdateType {
        IMMEDIATE,
        FLEXIBLE
    }

    interface UpdateChecker {
        fun isImmediateUpdateAllowed(): Boolean
    }

    /** Starts the store's update screen; its result comes back to the activity under [requestCode]. */
    interface UpdateFlowStarter {
        fun startUpdate(type: AppUpdateType, actionStarter: ActivityIntentSenderLauncher, requestCode: Int)
    }

    interface UpdateFlow : UpdateFlowStarter

    /** Something that can start the store's screens for the app. */
    interface ActionStarter

    /** An [ActionStarter] that launches intent senders from an activity. */
    interface Launcher : ActionStarter
}
