/*
 * Starts a Play Core update for the AppUpdateInfo captured when the check ran. It converts the
 * app's update type to the library's constant and routes the launch through IntentStarterAdapter.
 */
package ru.dalvoza.platform.gms.inappupdate

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import ru.dalvoza.platform.inappupdate.ActivityIntentSenderLauncher
import ru.dalvoza.platform.inappupdate.InAppUpdater

internal class GoogleUpdateFlow(
    private val updater: GoogleInAppUpdater,
    private val appUpdateInfo: AppUpdateInfo,
) : InAppUpdater.UpdateFlow {

    override fun startUpdate(
        appUpdateType: InAppUpdater.AppUpdateType,
        starter: ActivityIntentSenderLauncher,
        requestCode: Int,
    ) {
        // This when is used as a value, so it must cover every enum entry, and a new type fails
        // compilation until it is mapped here.
        val updateType = when(appUpdateType) {
            InAppUpdater.AppUpdateType.IMMEDIATE -> AppUpdateType.IMMEDIATE
            InAppUpdater.AppUpdateType.FLEXIBLE -> AppUpdateType.FLEXIBLE
        }
        updater.appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            updateType,
            IntentStarterAdapter(starter),
            requestCode,
        )
    }

}
