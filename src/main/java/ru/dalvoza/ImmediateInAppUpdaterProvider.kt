package ru.dalvoza

import androidx.fragment.app.FragmentActivity
import appinfo.ApplicationInfo
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.platform.inappupdate.InAppUpdater

/**
 * Makes each activity's [ImmediateInAppUpdater] from the app's updater, schedulers and build
 * description, read when the activity asks.
 */
class ImmediateInAppUpdaterProvider(
    private val inAppUpdater: javax.inject.Provider<InAppUpdater>,
    private val scheduler: javax.inject.Provider<SchedulerProvider>,
    private val applicationInfo: javax.inject.Provider<ApplicationInfo>
) : ImmediateInAppUpdater.Provider {

    override fun create(activity: FragmentActivity): ImmediateInAppUpdater =
        ImmediateInAppUpdater(activity, inAppUpdater.get(), scheduler.get(), applicationInfo.get())
}
