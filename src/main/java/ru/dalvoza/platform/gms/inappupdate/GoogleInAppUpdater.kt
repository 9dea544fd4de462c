/*
 * Asks the Play Core update manager whether a newer app version exists and turns the answer into
 * an InAppUpdater.CheckResult. Each result that allows updating carries a checker and a
 * GoogleUpdateFlow over the same AppUpdateInfo, and that flow starts the update through this
 * object's manager.
 */
package ru.dalvoza.platform.gms.inappupdate

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import io.reactivex.Single
import io.reactivex.SingleEmitter
import logging.LogTree
import ru.dalvoza.platform.inappupdate.InAppUpdater
import ru.dalvoza.platform.inappupdate.InAppUpdater.CheckResult

class GoogleInAppUpdater(
    context: Context,
    logger: LogTree,
) : InAppUpdater {

    private val logger: LogTree = logger

    /**
     * Public so that GoogleUpdateFlow can start the update with the same manager that produced the
     * AppUpdateInfo.
     */
    val appUpdateManager = AppUpdateManagerFactory.create(context)

    /**
     * Each subscription runs a fresh query. An available update maps to Flexible, an update
     * already in progress maps to Immediate, and unknown states are logged and mapped to
     * Unavailable.
     */
    override fun checkUpdate(): Single<InAppUpdater.CheckResult> = Single.create(::checkUpdateInternal)
        .map { appUpdateInfo -> when (appUpdateInfo.updateAvailability()) {
            UpdateAvailability.UPDATE_AVAILABLE -> CheckResult.Flexible(
                updateChecker = ImmediateUpdateChecker(appUpdateInfo),
                updateFlow = GoogleUpdateFlow(this, appUpdateInfo),
            )
            UpdateAvailability.UPDATE_NOT_AVAILABLE -> CheckResult.Unavailable
            UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> CheckResult.Immediate(
                updateChecker = ImmediateUpdateChecker(appUpdateInfo),
                updateFlow = GoogleUpdateFlow(this, appUpdateInfo),
            )
            else -> CheckResult.Unavailable.also {
                logger.i("Update availability is UNKNOWN!")
            }
        } }

    private fun checkUpdateInternal(publisher: SingleEmitter<AppUpdateInfo>) {
        // Each apply returns the same Task, so all three listeners attach to one request, and a
        // failure is both logged and forwarded to the Single.
        appUpdateManager.appUpdateInfo
            .apply {
                addOnFailureListener {
                    logger.e(it)
                }
            }
            .apply { addOnSuccessListener { publisher.onSuccess(it) } }
            .apply {
                addOnFailureListener {
                    publisher.onError(it)
                }
            }
    }
}
