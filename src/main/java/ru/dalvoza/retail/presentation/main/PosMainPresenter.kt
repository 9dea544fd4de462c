/*
 * Drives the retail main screen: it loads the current employee, decides which tabs they may use
 * from their roles, keeps the task badge count current and checks whether notifications can be
 * shown. Lifecycle calls feed separate chains. start wires tab switches, task counts, remote
 * config and cart errors. onViewReady and start load the employee. onResume rechecks notifications
 * and starts device registration for push, analytics and crash-report identifiers, which is not
 * started again while pushSubscribed stays set. The stored employee is shared state: role checks
 * and task loads treat it as absent until getEmployee succeeds.
 */
package ru.dalvoza.retail.presentation.main

import io.reactivex.rxkotlin.addTo
import android.Manifest
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import appinfo.ApplicationInfo2
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.TimeUnit
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.rx2.asCoroutineDispatcher
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxCompletable
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.device.registration.domain.DeviceRegistrationTracker
import ru.dalvoza.device.registration.domain.PopulatePlatformCompletable
import ru.dalvoza.device.registration.domain.PushTokenFetcher
import ru.dalvoza.device.registration.domain.RefreshIdentifiersInCrashReporter
import ru.dalvoza.device.registration.domain.RemoteConfigRefresh as RefreshRemoteConfig
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.permissions.DeniedPermanentlyState
import ru.dalvoza.domain.permissions.NeedsRationaleState
import ru.dalvoza.domain.permissions.PermissionState2
import ru.dalvoza.domain.permissions.PermissionsDataSource
import ru.dalvoza.domain.profile.employee.Employee
import ru.dalvoza.domain.registration.employee.BindUserNotificationsIfNeed
import ru.dalvoza.domain.registration.employee.EmployeeDeviceRegistrationHolder
import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.presentation.notification.PushNotificator
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.notification.TaskCountPush
import app.tabs.TabEvents.TabEvent
import app.tabs.TabRouter
import taskcount.RefreshTaskCountNotificator
import app.tasks.GetEmployeeTasksUseCase

class PosMainPresenter(
    private val dispatchers: RxHolder,
    private val rxSchedulers: SchedulerProvider,
    private val applicationInfo: ApplicationInfo2,
    private val navigationNotificator: TabRouter,
    private val populateEmployeeDeviceIdentifiers: PopulatePlatformCompletable,
    private val bootstrapRemoteConfig: RefreshRemoteConfig,
    private val enablePushServices: PushTokenFetcher,
    private val enableAnalytics: DeviceRegistrationTracker,
    private val registerEmployeeDevice: EmployeeDeviceRegistrationHolder,
    private val bindUserNotificationsIfNeed: BindUserNotificationsIfNeed,
    private val refreshIdentifiersInCrashReporter: RefreshIdentifiersInCrashReporter,
    private val pushNotificator: PushNotificator,
    private val refreshTaskCountNotificator: RefreshTaskCountNotificator,
    private val getEmployee: GetCurrentEmployee,
    private val getTaskCount: GetEmployeeTasksUseCase,
    private val commonDataSource: CommonDataSource,
    private val permissionsDataSource: PermissionsDataSource,
    private val context: Context
) : BasePresenter2<MainView>(), MainPresenter {

    /**
     * Set before the registration chain starts so repeated onResume calls don't start it again; it
     * is reset on error from the IO thread, hence volatile, so the next onResume retries.
     */
    @Volatile
    private var pushSubscribed = false

    /**
     * Limits binding user notifications to once per presenter, after the first successful
     * registration.
     */
    @Volatile
    internal var notificationsBound = false

    /**
     * Null until getEmployee succeeds; while null, isTabAvailable sees no roles and no task counts
     * are loaded.
     */
    private var employee: Employee? = null

    /**
     * Recomputed on each read: configured names are matched to EmployeeTab keys ignoring case, and
     * names with no match are dropped. The set collapses duplicates, so names differing only by
     * case yield one tab.
     */
    override val tabs: PersistentSet<EmployeeTab>
        get() = applicationInfo.tabNames
            .mapNotNull { t -> EmployeeTab.entries.firstOrNull { it.key.equals(t, true) } }.toPersistentSet()

    /**
     * Starts disposed so the first ensureNotificationsAvailable call runs; a completed check is
     * disposed again, letting the next call start a new one.
     */
    private var subscription: Disposable = Disposables.disposed()

    @Synchronized
    override fun ensureNotificationsAvailable() {
        // Returns while an earlier check is still running, so checks never overlap.
        if (!subscription.isDisposed) return

        subscription = rxCompletable(rxSchedulers.mainScheduler.asCoroutineDispatcher()) {
            // Suspends on the main dispatcher until the permission source reports the current
            // POST_NOTIFICATIONS state.
            val state = permissionsDataSource.observePermission(Manifest.permission.POST_NOTIFICATIONS).await()
            when (state) {
                is DeniedPermanentlyState -> {
                    // A permanent denial unlocks navigation, while a state needing rationale keeps
                    // it locked.
                    view.setNavigationEnabled(true)
                }

                is NeedsRationaleState -> {
                    view.setNavigationEnabled(false)
                }

                is PermissionState2.GrantedState -> {
                    // Even with the permission granted, notifications can be off app-wide or on
                    // the app channel, so both are read.
                    val notificationsEnabled = NotificationManagerCompat.from(context)
                        .areNotificationsEnabled()
                    val channel = NotificationManagerCompat.from(context)
                        .getNotificationChannel(context.getString(R.string.app_notification_channel_id))
                    // Without the app channel only the app-wide switch counts: off shows the
                    // warning, on returns quietly. With a channel both must be on; for example,
                    // importance NONE with app notifications on gives false and the warning.
                    val isNotificationEnabled = if (channel == null) {
                        if (!notificationsEnabled) {
                            view.showNotificationsDisabledWarning()
                            return@rxCompletable
                        }

                        return@rxCompletable
                    } else {
                        channel.importance != NotificationManager.IMPORTANCE_NONE && notificationsEnabled
                    }

                    if (!isNotificationEnabled) {
                        view.showNotificationsDisabledWarning()
                    }
                }

                else -> Unit
            }
        }.subscribe().addTo(disposables)
    }

    /** The user allowed notifications in the warning: check (and ask for) them again. */
    override fun onCustomerSessionStarted() = ensureNotificationsAvailable()

    /**
     * Shows progress on subscribe, loads on the IO scheduler and stores the employee on the main
     * thread; an error goes to showError.
     */
    fun getEmployee() {
        getEmployee.execute(NoParams)
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe { view.showProgress() }
            .subscribe({
                employee = it
                view.hideLoading()
                view.hideProgress()
            }, view::showError).addTo(disposables)
    }

    override fun isTabAvailable(tab: EmployeeTab): Boolean {
        // A missing employee or role list gives an empty set, so before the employee loads only
        // the tab at position 4 is available; a position past 4 throws.
        val roles = employee?.roles.orEmpty()

        // Availability is decided by the tab's position in EmployeeTab
        return when (tab.ordinal) {
            0 -> Employee.Role.SELLER in roles
            1 -> Employee.Role.MERCHANDISER in roles || Employee.Role.COURIER in roles
            2 -> Employee.Role.SELLER in roles
            3 -> Employee.Role.SELLER in roles
            4 -> true
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onViewReady() {
        getEmployee()
    }

    override fun onResume() {
        ensureNotificationsAvailable()

        if (!pushSubscribed) {
            pushSubscribed = true
            // Runs push token, analytics, device identifiers and device registration strictly in
            // order on the IO scheduler; any failure skips the rest and clears pushSubscribed.
            enablePushServices.execute(NoParams)
                .andThen(enableAnalytics.execute(NoParams))
                .andThen(populateEmployeeDeviceIdentifiers.createDeferredCompletable())
                .andThen(registerEmployeeDevice.registration.register())
                .subscribeOn(rxSchedulers.ioScheduler)
                .doOnError { pushSubscribed = false }
                .subscribe({
                    // After the whole chain succeeds, crash-reporter identifiers are refreshed
                    // again, with errors ignored.
                    refreshIdentifiersInCrashReporter.refresh()
                        .onErrorComplete()
                        .subscribe()
                        .addTo(disposables)
                    if (!notificationsBound) {
                        notificationsBound = true
                        // Binding runs once; whether it succeeds or fails, doOnTerminate rechecks
                        // notification availability, and its result is otherwise ignored.
                        bindUserNotificationsIfNeed.bindUserNotifications(NoParams)
                            .subscribeOn(rxSchedulers.ioScheduler)
                            .doOnTerminate { ensureNotificationsAvailable() }
                            .subscribe({}, {})
                    }
                }, {
                }).addTo(disposables)
        }

        // Refreshed on every resume, independent of the registration chain, with errors swallowed.
        refreshIdentifiersInCrashReporter.refresh()
            .onErrorComplete()
            .subscribe().addTo(disposables)
    }

    override fun start() {
        navigationNotificator.tabEvents
            .hide()
            .observeOn(rxSchedulers.mainScheduler)
            .subscribe {
                if (it is TabEvent.SwitchTab) {
                    // Tabs are matched here by exact enum name, unlike the case-insensitive key
                    // match in tabs; unknown names are ignored.
                    EmployeeTab.values().firstOrNull { tab -> tab.name == it.tabName }
                        ?.let { employeeTab -> view.openTab(employeeTab) }
                }
            }.addTo(disposables)

        // Counts come from pushes and from reloads after refresh events debounced by
        // TASKS_UPDATE_DELAY, so five events within 300 ms cause one load. Each count is shown
        // only if the tasks tab is available at that moment, as the sum of collect, additional
        // collect and pack counts: 2, 1 and 4 show 7.
        Observable.merge(
            pushNotificator.subscribeToNotifications(TaskCountPush::class.java).map { it.taskCount },
            refreshTaskCountNotificator.tabEvents.hide().debounce(TASKS_UPDATE_DELAY, TimeUnit.MILLISECONDS)
                .flatMap(
                    {
                        // No loaded employee or a failed load yields nothing, keeping the merged
                        // stream alive; Int.MAX_VALUE lets loads overlap without cancelling
                        // earlier ones.
                        employee?.let { emp ->
                            getTaskCount.loadEmployeeTasks(GetEmployeeTasksUseCase.EmployeeParams(emp.id))
                                .toObservable()
                                .onErrorResumeNext { _: Throwable -> Observable.empty() }
                        } ?: Observable.empty()
                    }, Int.MAX_VALUE
                )
        ).filter { isTabAvailable(EmployeeTab.TASKS) }
            .observeOn(rxSchedulers.mainScheduler)
            .subscribe({ view.showTaskQuantity(listOf(it.collectCount, it.additionalCollectCount, it.packCount).sum()) }, {}).addTo(disposables)

        getEmployee()

        // The remote config refresh's result and errors are ignored.
        bootstrapRemoteConfig.execute(NoParams)
            .observeOn(rxSchedulers.mainScheduler)
            .subscribe({}, {})
            .addTo(disposables)

        // Each cart emission is unwrapped and shown as a common error.
        commonDataSource.getCartObservable()
            .observeOn(rxSchedulers.mainScheduler)
            .subscribe { view.showCommonError(it.unwrap()) }.addTo(disposables)
    }

    companion object {
        /**
         * Debounce window, in milliseconds, for task refresh events.
         */
        private const val TASKS_UPDATE_DELAY = 300L
    }
}

/** The employee's device registration (its data source registers the device when needed). */
private val EmployeeDeviceRegistrationHolder.registration
    get() = employeeDeviceRegistrationDataSource

/**
 * ignoreElement drops any value the registration emits so the call fits the Completable chain in
 * onResume.
 */
private fun ru.dalvoza.domain.registration.DeviceRegistrationDataSource.register() =
    maybeRegisterDevice().ignoreElement()
