package app.di5

import app.core.AppComponent
import app.di.DependenciesComponent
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
import app.factory.RefreshTaskCountNotificatorFactory

/**
 * Builds PosMainPresenter from two sources. App-wide objects such as rxHolder, the scheduler
 * provider, application info and context come from appComponent. Data sources, analytics, the
 * crash reporter and permissions come from dependencies. The screen navigator is passed only to
 * the push handler.
 */
class PosMainScreenComponentImpl(
    private val module: AppModule,
    private val screen: Navigator,
    private val appComponent: AppComponent,
    private val dependencies: DependenciesComponent,
) : PosMainScreenComponent {

    /**
     * Each call constructs a new presenter and new use-case objects, and nothing is cached between
     * calls. TabRouterHolder.router is read at this moment, so it must already hold the router
     * this presenter should use. getDeviceRegistrationDataSource() backs both the installation-id
     * and push-token populate steps. getEmployeeDeviceRegistrationDataSource() is passed to
     * EmployeeDeviceRegistrationHolder, BindUserNotificationsIfNeed and
     * GetEmployeeDeviceRegistration. The crash-reporter refresh reuses the presenter's rxHolder.
     */
    override fun createPosMainPresenter(): PosMainPresenter = PosMainPresenter(
        rxHolder = appComponent.rxHolder,
        schedulerProvider = appComponent.schedulerProvider,
        applicationInfo = appComponent.applicationInfo,
        tabRouter = TabRouterHolder.router,
        populatePlatformCompletable = PopulatePlatformCompletable(
            PopulatePlatformAppInstallationId(
                dependencies.getDeviceRegistrationDataSource(),
                dependencies.getDeviceIdentifiers()
            ),
            PopulatePlatformPushToken(
                dependencies.getDeviceRegistrationDataSource(),
                dependencies.getPushTokenDataSource()
            )
        ),
        invalidateRemoteConfig = RemoteConfigRefresh(dependencies.getRemoteConfigValueSource()),
        invalidatePushToken = PushTokenFetcher(dependencies.getPushTokenDataSource()),
        reactDeviceRegistration = DeviceRegistrationTracker(
            dependencies.getDeviceIdentifiers(),
            dependencies.getAnalytics()
        ),
        bindEmployeePush = EmployeeDeviceRegistrationHolder(
            dependencies.getEmployeeDeviceRegistrationDataSource()
        ),
        bindUserNotificationsIfNeed = BindUserNotificationsIfNeed(
            dependencies.getEmployeeAuthDataSource(),
            dependencies.getEmployeeDeviceRegistrationDataSource()
        ),
        refreshIdentifiersInCrashReporter = RefreshIdentifiersInCrashReporter(
            rxHolder = appComponent.rxHolder,
            newCrashReporter = dependencies.getCrashReporter(),
            getEmployeeDeviceRegistration = GetEmployeeDeviceRegistration(
                dependencies.getEmployeeDeviceRegistrationDataSource()
            ),
            getEmployeeAuth = EmployeeAuthWrapper(
                dependencies.getEmployeeAuthDataSource(),
            ),
            getEmployeeProfile = dependencies.getEmployeeProfileDataSource(),
            getAuthState = AuthStateObservable(dependencies.getAuthDataSource()),
            getProfileDetails = ProfileDetails(dependencies.getProfileRepository()),
            getUserDetails = UserUseCase(dependencies.getAuthDataSource())
        ),
        pushNotificator = PushHandlerProvider.providePushHandler(screen),
        refreshTaskCount = RefreshTaskCountNotificatorFactory.createRefreshTaskCountNotificator(),
        getCurrentEmployee = GetCurrentEmployee(
            dependencies.getEmployeeProfileDataSource()
        ),
        tasksUseCase = GetEmployeeTasksUseCase(dependencies.getTaskDataSource()),
        commonDataSource = dependencies.getCommonDataSource(),
        permissions = dependencies.getPermissions(),
        context = appComponent.context
    )
}
