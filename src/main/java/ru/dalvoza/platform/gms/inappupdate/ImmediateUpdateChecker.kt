/*
 * Reports whether Play Core permits an immediate update, judged from one AppUpdateInfo fixed at
 * construction.
 */
package ru.dalvoza.platform.gms.inappupdate

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import ru.dalvoza.platform.inappupdate.InAppUpdater

class ImmediateUpdateChecker(
    private val appUpdateInfo: AppUpdateInfo,
) : InAppUpdater.UpdateChecker {

    override fun isImmediateUpdateAllowed(): Boolean =
        appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
}
