/*
 * Builds the main point-of-sale screen's presenter by wiring together objects from two separate
 * graphs. appComponent (the app.core type) supplies the Rx holder, scheduler provider, application
 * info and context. dependencies (app.di's AppComponent, imported under another name) supplies
 * repositories, data sources, analytics and the crash reporter. Most presenter arguments are small
 * use-case objects built inline around one of those dependencies. Three inputs come from outside
 * both graphs: the router read from TabRouterHolder, the push handler from PushHandlerProvider
 * given the optional screen navigator, and the task-count notificator from TaskNotificatorModule.
 * The two device-registration populate steps are grouped into one PopulatePlatformCompletable,
 * with the installation-id step first and the push-token step second.
 */
package app.di5

import app.core.AppComponent
import app.di.AppComponent as DependenciesComponent
import app.layout.AppModule
import ru.terrakok.cicerone.Navigator
import app.tabs.TabRouterHolder
import ru.dalvoza.device.registration.domain.DeviceRegistrationTracker
import ru.dalvoza.device.registration.domain.PopulatePlatformAppInstallationId
import ru.dalvoza.device.registration.domain.PopulatePlatformCompletable
import ru.dalvoza.device.registration.domain.PopulatePlatformPushToken
import ru.dalvoza.device.registration.domain.PushTokenFetcher
import ru.dalvoza.device.registration.domain.RefreshIdentifiersInCrashReporter
import ru.dalvoza.device.registration.domain.RemoteConfigRefresh
import ru.dalvoza.di.PushHandlerProvider
import ru.dalvoza.domain.auth.AuthStateObservable
import ru.dalvoza.domain.auth.UserUseCase
import ru.dalvoza.domain.auth.employee.EmployeeAuthWrapper
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.domain.registration.employee.BindUserNotificationsIfNeed
import ru.dalvoza.domain.registration.employee.EmployeeDeviceRegistrationHolder
import ru.dalvoza.domain.registration.employee.GetEmployeeDeviceRegistration
import ru.dalvoza.retail.presentation.di.PosMainScreenComponent
import ru.dalvoza.retail.presentation.main.PosMainPresenter
import app.profile.ProfileDetails
import app.tasks.GetEmployeeTasksUseCase
import ru.dalvoza.retail.presentation.tasks.di.TaskNotificatorModule

/**
 * Because screen has a default yet comes before two required parameters, a caller that leaves it
 * out must pass appComponent and dependencies by name. Several getters feed more than one object:
 * getDatabaseHelper() backs the push-token step and PushTokenFetcher, and getDeviceIdentifiers()
 * backs the installation-id step and DeviceRegistrationTracker. getEmployeeAuth() backs
 * BindUserNotificationsIfNeed and EmployeeAuthWrapper, and getEmployeeProfile() backs the
 * crash-reporter refresh and GetCurrentEmployee. getAuthRepository2() backs AuthStateObservable
 * and UserUseCase, so changing what any of these getters returns reaches every object that uses
 * it.
 */
class PosMainScreenComponentImpl(
    private val module: AppModule,
    private val screen: Navigator? = null,
    private val appComponent: AppComponent,
    private val dependencies: DependenciesComponent,
) : PosMainScreenComponent {

    /**
     * Each call constructs a new presenter and new use-case objects, and nothing is cached between
     * calls. TabRouterHolder.router is read at this moment, so it must already hold the router
     * this presenter should use. getRegistrationRepository() backs both the installation-id
     * and push-token populate steps. getEmployeeRegistration() is passed to
     * EmployeeDeviceRegistrationHolder, BindUserNotificationsIfNeed and
     * GetEmployeeDeviceRegistration. The crash-reporter refresh reuses the presenter's rxHolder.
     */
    override fun createPosMainPresenter(): PosMainPresenter = PosMainPresenter(
        dispatchers = appComponent.rxHolder,
        rxSchedulers = appComponent.schedulerProvider,
        applicationInfo = appComponent.applicationInfo,
        navigationNotificator = TabRouterHolder.router,
        populateEmployeeDeviceIdentifiers = PopulatePlatformCompletable(
            PopulatePlatformAppInstallationId(
                dependencies.getRegistrationRepository(),
                dependencies.getDeviceIdentifiers()
            ),
            PopulatePlatformPushToken(
                dependencies.getRegistrationRepository(),
                dependencies.getDatabaseHelper()
            )
        ),
        bootstrapRemoteConfig = RemoteConfigRefresh(dependencies.getBatchUploader()),
        enablePushServices = PushTokenFetcher(dependencies.getDatabaseHelper()),
        enableAnalytics = DeviceRegistrationTracker(
            dependencies.getDeviceIdentifiers(),
            dependencies.getAnalytics()
        ),
        registerEmployeeDevice = EmployeeDeviceRegistrationHolder(
            dependencies.getEmployeeRegistration()
        ),
        bindUserNotificationsIfNeed = BindUserNotificationsIfNeed(
            dependencies.getEmployeeAuth(),
            dependencies.getEmployeeRegistration()
        ),
        refreshIdentifiersInCrashReporter = RefreshIdentifiersInCrashReporter(
            dispatchers = appComponent.rxHolder,
            crashReporter = dependencies.getCrashReporter(),
            getDalvozaDeviceId = GetEmployeeDeviceRegistration(
                dependencies.getEmployeeRegistration()
            ),
            isEmployeeAuthorized = EmployeeAuthWrapper(
                dependencies.getEmployeeAuth(),
            ),
            employeeProfileDataSource = dependencies.getEmployeeProfile(),
            isCustomerAuthorized = AuthStateObservable(dependencies.getAuthRepository2()),
            getSavedUser = ProfileDetails(dependencies.getProfileRepository()),
            getRegion = UserUseCase(dependencies.getAuthRepository2())
        ),
        pushNotificator = PushHandlerProvider.providePushHandler(screen),
        refreshTaskCountNotificator = TaskNotificatorModule.REFRESH_TASK_COUNT_NOTIFICATOR,
        getEmployee = GetCurrentEmployee(
            dependencies.getEmployeeProfile()
        ),
        getTaskCount = GetEmployeeTasksUseCase(dependencies.getTaskDataSource()),
        commonDataSource = dependencies.getCommonRepository(),
        permissionsDataSource = dependencies.getPermissions(),
        context = appComponent.context
    )
}
