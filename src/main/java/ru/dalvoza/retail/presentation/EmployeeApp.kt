/*
 * Sets up the employee variant of the retail app when its process starts. onCreate keeps only the
 * main process, registers UI action handlers in the shared registry, sets feature flags and
 * loggers, then injects and starts the presenter. The lazy screenComponent builds the dependency
 * graph once per process in a fixed order: shared app dependencies, platform services, location,
 * separate customer and employee data stacks, the employee domain providers, analytics, push, and
 * finally the screen component. Each stage publishes its result to a static holder that later
 * stages and other features read, so moving a stage can leave a holder unset when it is read.
 */
package ru.dalvoza.retail.presentation

import aboutapp.AboutAppActionHandler
import analyticsapi.Analytics
import app.analytics2.CachingAnalyticsTracker
import app.analytics2.CompositeAnalyticsTracker
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import app.galnorex.App
import appcore.ActionHandlers
import appcore.AppHost
import appcore.AppInfoChecks
import appdependencies.AppDependenciesComponent
import appdependencies.AppDependenciesModule
import app.di9.AppServiceLocator as UiAwareComponent
import app.di.AppComponent as AppApi
import app.di.DelegatingAppComponent as AppComponent
import app.di.ComponentHolder as AppComponentHolder
import app.di.EmployeeFlags as FlagsModule
import appinit.AppInitializer
import app.config.BuildVars
import call.CallActionHandler
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import core.AppComponent as AppDependencies
import app.di2.AppComponentImpl as CustomerDataComponent
import app.di2.DomainComponentImpl as CustomerDomainComponent
import customerprofile.CustomerProfileActionHandler
import deferredlist.DeferredNavigationListActionHandler
import employeedata.CurrentShopRepositoryFactory
import app.di10.PreferenceModule_ProvideMotivationRepositoryFactory as EmployeeShopRepositoryFactory
import app.di10.ReferralFactory as SupplyRepositoryFactory
import app.di10.DataProvider as TaskRepositoryFactory
import employeedi.AppAnalyticsDependencies
import employeedi.EmployeeDataComponent
import employeecomponent.EmployeeComponentImpl as EmployeeDomainComponent
import employeestate.EmployeeStateFactory
import app.analytics2.CompositeAnalyticsTracker as EventSinks
import app.composition.CompositionScopeProvider as FeatureDataModule
import app.delivery2.LayoutHelper as FeatureNavigationModule
import inventory.InventoryRepositoryFactory
import io.galnorex.NavigationActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import locationmodule.LocationModule as LocationComponent
import locator.ServiceLocator
import locatormodules.AppContextModule
import logging.AppLogTree
import market.MarketIntentFactory
import marketapp.OpenMarketAppActionHandler
import navigationdeferred.DeferredNavigationActionHandler
import navigationhandling.NavigationActionHandler
import nps.NpsDataRequestHandler
import pushmodule.PushModule
import pushhandler.PushHandlerModule
import pushhandler.PushHandlerDependenciesHolder
import pushhandlerdi.PushHandlerComponent
import pushhandlerdi.PushHandlerComponentHolder
import pushmanager.PushManager
import app.di5.CustomerNetworkSettingsModule
import app.di5.EmployeeNetworkSettingsModule
import app.di5.ApplicationModule as NetworkIntegratorModule
import app.di5.AppComponent as ScreenComponent
import app.di5.AppComponentImpl as ScreenComponentImpl
import ru.dalvoza.CloseActionHandler
import ru.dalvoza.EmptySearchActionHandler
import ru.dalvoza.LoadOperationActionHandler
import ru.dalvoza.LogoutActionHandler
import ru.dalvoza.MobileAppActionHandler
import ru.dalvoza.MyReviewActionHandler
import ru.dalvoza.MyReviewListActionHandler
import ru.dalvoza.OpenMarketActionHandler
import ru.dalvoza.OpenScreenActionHandler
import ru.dalvoza.OpenUrlActionHandler
import ru.dalvoza.OrderFeatureConfig
import ru.dalvoza.PrintActionHandler
import ru.dalvoza.ProfileActionHandler
import ru.dalvoza.PushNotificationFeatureConfig
import ru.dalvoza.RateAppActionHandler
import ru.dalvoza.ReactNativeActionHandler
import ru.dalvoza.ReorderActionHandler
import ru.dalvoza.RequestCustomerInfoByPhoneActionHandler
import ru.dalvoza.ResetActionHandler
import ru.dalvoza.SetUrlActionHandler
import ru.dalvoza.ShareActionHandler
import ru.dalvoza.ShopsFeatureConfig
import ru.dalvoza.ShopsViewType
import ru.dalvoza.ShowCurrentDiscountActionHandler
import ru.dalvoza.ShowMessageActionHandler
import ru.dalvoza.SkipAuthActionHandler
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.addresses.AddressesRepositoryProvider as AddressesRepositoryFactory
import ru.dalvoza.data.auth.employee.EmployeeAuthRepositoryFactory
import ru.dalvoza.data.check.BarcodeProductCollectionFactory as CheckItemMapperFactory
import ru.dalvoza.data.check.CatalogProductCollectionFactory as CheckMapperFactory
import ru.dalvoza.data.check.RepositoryProvider as CheckRepositoryFactory
import ru.dalvoza.data.di.common.CommonComponentImpl as CommonDataComponent
import ru.dalvoza.data.di.common.PreferenceFactory
import ru.dalvoza.data.di.common.SerializationModule
import ru.dalvoza.data.network.NetworkSettings as NetworkConfig
import ru.dalvoza.data.order.OrderSourceFactory as OrderHistoryRepositoryFactory
import ru.dalvoza.data.order.OrderLocalSourceFactory as OrderMapperFactory
import ru.dalvoza.data.order.OrderRepositoryFactory
import ru.dalvoza.data.profile.employee.EmployeeProfileProvider as EmployeeProfileRepositoryFactory
import ru.dalvoza.data.task.packaging.TaskPackagingProvider as PackagingTaskRepositoryFactory
import ru.dalvoza.data.task.returns.ReturnsProvider as ReturnsTaskRepositoryFactory
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.di.FileUploaderComponents
import ru.dalvoza.di.NotificationProviders as PushComponent
import ru.dalvoza.di.PushComponentHolder
import ru.dalvoza.location.LocationProviderFactory as LocationRepositoryFactory
import ru.dalvoza.order.user.OrderUserType
import ru.dalvoza.platform.di.PlatformServicesInjectorImpl
import ru.dalvoza.presentation.notification.deferred.DeferredPushScheduleRegistrar
import ru.dalvoza.region.select.SelectRegionActionHandler
import app.layout.AppModule
import screendi.ScreenComponentProvider
import session.SessionRepositoryFactory
import settings.SettingsRepositoryFactory
import shop.ShopRepositoryFactory
import startup.StartIntentHolder
import support.SupportActionHandler
import registration.EmployeeDeviceRegistrationRepositoryFactory as TasksRepositoryFactory

/**
 * Abstract: the concrete subclass supplies platformServicesInjector() and must also be an App,
 * since both onCreate and screenComponent cast this to App.
 */
abstract class EmployeeApp : Application(), AppHost, AppRestartView {
  /**
   * screenComponent calls this three times. The result of the first call is discarded, and the
   * static appDependencies is assigned before getComponent() is read.
   */
  abstract fun platformServicesInjector(): PlatformServicesInjectorImpl

  /**
   * Starts from the Application context, which has no task of its own, so FLAG_ACTIVITY_NEW_TASK
   * is needed; CLEAR_TASK drops the existing back stack so navigation starts fresh. The process is
   * not killed, so static holders and the lazy graph keep their values.
   */
  override fun restartApp() {
    val intent = Intent(this, NavigationActivity::class.java)
      .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    startActivity(intent)
  }

  /**
   * Filled by screenComponent.inject(this) in onCreate. In a process that skips initialization it
   * stays unset, and reading it throws UninitializedPropertyAccessException.
   */
  lateinit var presenter: AppView

  init {
    // Assigned in the constructor, before onCreate, so the companion accessors work as soon as the
    // Application object exists.
    INSTANCE = this
  }

  override fun onCreate() {
    // Throws ClassCastException if the concrete subclass is not an App.
    val app = this as App
    // Runs before the process check, so every process of the app gets the shops type, not only the
    // main one.
    BuildVars.shopsType = app.appInfo.shopsType
    super.onCreate()
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val runningAppProcessInfo = manager.runningAppProcesses
    // With a null or empty process list nothing below runs: no handlers, no graph, no presenter.
    if (runningAppProcessInfo.isNullOrEmpty()) return
    val pid = android.os.Process.myPid()
    // Everything below runs only in the app's main process
    runningAppProcessInfo.forEach {
      // A match needs both the same pid and a process name equal to the package name; secondary
      // processes, whose names differ from the package name, fall through without initializing.
      val isMyPid = (it.pid == pid)
      val isMyProcessName = packageName == it.processName
      if (isMyPid && isMyProcessName) {
        // Builds the same target as restartApp but without the task flags.
        StartIntentHolder.createIntent = { context: Context ->
          Intent(context, NavigationActivity::class.java)
        }
        AppInitializer.init(this)
        // FirebaseApp.getInstance() throws IllegalStateException when Firebase has not been
        // initialized. Timber only has trees after the plant calls below, so errors before those
        // lines are logged to no tree.
        val onRxError: (Throwable) -> Unit = { throwable ->
          val crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
          crashlytics.recordException(throwable)
          timber.log.Timber.e(throwable)
        }
        // Without a handler, RxJava hands undeliverable errors to the thread's uncaught exception
        // handler; with one, they are recorded and logged instead.
        RxJavaPlugins.setErrorHandler(onRxError)
        // Handlers written without parentheses are shared objects; the others are new instances,
        // several given employee-specific routers.
        val registry = ActionHandlers.registry
        registry.register(SelectRegionActionHandler(RegionSelectionNavigator()))
        registry.register(OpenUrlActionHandler())
        registry.register(NavigationActionHandler(EmployeeScreenRouter(), EmployeeExternalRouter()))
        registry.register(CloseActionHandler)
        registry.register(LoadOperationActionHandler(EmployeeOperationLoader()))
        registry.register(DeferredNavigationListActionHandler())
        registry.register(ReorderActionHandler())
        registry.register(AboutAppActionHandler())
        registry.register(SkipAuthActionHandler())
        registry.register(SetUrlActionHandler(EmployeeUrlRouter()))
        registry.register(MyReviewActionHandler())
        registry.register(MyReviewListActionHandler())
        registry.register(OpenScreenActionHandler(EmployeeScreenOpener()))
        registry.register(ShowMessageActionHandler)
        registry.register(ProfileActionHandler(EmployeeProfileRouter()))
        registry.register(SupportActionHandler())
        registry.register(RateAppActionHandler())
        registry.register(MobileAppActionHandler(this))
        registry.register(OpenMarketActionHandler(MarketIntentFactory()))
        registry.register(OpenMarketAppActionHandler)
        registry.register(LogoutActionHandler())
        registry.register(ResetActionHandler())
        registry.register(ReactNativeActionHandler())
        registry.register(ShareActionHandler(this))
        registry.register(CallActionHandler)
        registry.register(ShowCurrentDiscountActionHandler())
        registry.register(EmptySearchActionHandler())
        registry.register(RequestCustomerInfoByPhoneActionHandler(CustomerInfoRouter()))
        registry.register(CustomerProfileActionHandler)
        // This is the first read of screenComponent in onCreate, so the whole lazy graph is built
        // here. That happens before the feature configs, FileUploaderComponents, the Timber trees
        // and ServiceLocator.instance below are set, so anything the graph build needs must be
        // assigned above this line.
        registry.register(screenComponent.quickReviewActionHandler())
        registry.register(PrintActionHandler)
        registry.register(DeferredNavigationActionHandler)
        registry.register(NpsDataRequestHandler())
        // These static configs are set after the graph is built, so the features read the employee
        // values when they use them rather than at construction.
        PushNotificationFeatureConfig.userType =
          PushNotificationFeatureConfig.UserType.EMPLOYEE
        ShopsFeatureConfig.distanceToShopLocationSource =
          ShopsFeatureConfig.DistanceToShopLocationSource.CURRENT_EMPLOYEE_SHOP
        ShopsFeatureConfig.isEmployeeMode = true
        ShopsFeatureConfig.ViewConfig.viewType = ShopsViewType.LIST
        OrderFeatureConfig.userType = OrderUserType.SELLER
        FileUploaderComponents.fileUploaderDependencies = UploadScreenProvider(this)
        // The debug tree is planted only when app info enables logging; AppLogTree is planted in
        // every main-process start.
        if (AppInfoChecks.isLoggingEnabled(app.appInfo)) {
          timber.log.Timber.plant(timber.log.Timber.DebugTree())
        }
        timber.log.Timber.plant(AppLogTree())
        ServiceLocator.instance = ServiceLocator(AppContextModule(this))
        // Applies to activities created after this point.
        registerActivityLifecycleCallbacks(MapKitActivityCallbacks(this))
        ViewStateSwitcherFactory.isLoadingViewEnabled = true
        ViewStateSwitcherFactory.isErrorViewEnabled = true
        // Throwables that are not Exceptions, such as Errors, are wrapped so recordException
        // always gets an Exception. This resolves AppApi at call time, and the graph build at the
        // registry line has already run by then.
        ViewStateSwitcherFactory.onError = { throwable ->
          AppApi.INSTANCE.getCrashReporter().recordException(throwable as? Exception ?: Exception(throwable))
        }
        // Must come before presenter.start(), because inject is what assigns presenter.
        screenComponent.inject(this)
        presenter.start()
        // Leaves onCreate after the first matching process, so initialization runs at most once
        // per call.
        return
      }
    }
  }

  /**
   * Kotlin's default lazy is synchronized, so the block runs once per process on its first access:
   * from onCreate, from screenComponent(), or from component. The last expression, component,
   * becomes the cached value.
   */
  private val screenComponent: ScreenComponent by lazy {
    val appInfo = (this as App).appInfo
    // Set before the FlagsModule() instances below are constructed for both data stacks.
    FlagsModule.isEmployee = true
    val pushManager = PushManager()
    val appDependencies = AppDependenciesComponent(
      AppDependenciesModule(),
      this,
      appInfo,
      pushManager,
      RxSchedulers
    )
    // Later read back by the push components through AppDependencies.INSTANCE, so it must be set
    // before them.
    AppDependencies.INSTANCE = appDependencies

    val customerNetworkSettingsModule = CustomerNetworkSettingsModule(
      NetworkConfig("RETAIL", false, false)
    )
    val networkIntegratorModule = NetworkIntegratorModule(this)
    platformServicesInjector()
    // The static must hold the dependencies before getComponent() on the next line.
    PlatformServicesInjectorImpl.appDependencies = appDependencies
    val platformServicesDependencies = platformServicesInjector().getComponent()

    val locationComponent = LocationComponent()
    val locationClientProvider = LocationComponent.PlatformAdapterProvider(platformServicesDependencies)
    val permissionsProvider = LocationComponent.LocationSourceProvider(platformServicesDependencies)
    val appContextProvider = LocationComponent.SchedulersProvider(appDependencies)
    // DoubleCheck.provider memoizes: the first get() creates the instance and later calls return
    // the same one, so each repository wrapped this way is a single instance within this graph.
    locationComponent.locationRepositoryProvider = dagger.internal.DoubleCheck.provider(
      LocationRepositoryFactory(locationClientProvider, permissionsProvider, appContextProvider)
    )

    // Customer and employee stacks each get their own persistent data and network settings, but
    // share appDependencies, the network integrator module and the platform services.
    val customerPersistentData = PreferenceFactory.create(
      appDependencies,
      PreferenceFactory.Type.CUSTOMER
    )
    val customerCommonData = CommonDataComponent(
      FlagsModule(),
      SerializationModule(),
      appDependencies,
      customerPersistentData,
      customerNetworkSettingsModule,
      networkIntegratorModule,
      platformServicesDependencies
    )
    val customerData = CustomerDataComponent(customerCommonData)
    val customerDomain = CustomerDomainComponent(customerData, locationComponent)
    // Published statically so customer features can reach the customer graph.
    app.di2.DataComponent.instance = customerData
    app.di2.DomainComponent.instance = customerDomain

    val employeeNetworkSettingsModule = EmployeeNetworkSettingsModule(
      NetworkConfig(null, true, false)
    )
    val employeePersistentData = PreferenceFactory.create(
      appDependencies,
      PreferenceFactory.Type.EMPLOYEE
    )
    val employeeCommonData = CommonDataComponent(
      FlagsModule(),
      SerializationModule(),
      appDependencies,
      employeePersistentData,
      employeeNetworkSettingsModule,
      networkIntegratorModule,
      platformServicesDependencies
    )
    val employeeData = EmployeeDataComponent(employeeCommonData)

    // Wiring of the employee domain graph
    val employeeDomain = EmployeeDomainComponent()
    // Providers held in vals are used only inside this block; the assigned properties stay on
    // employeeDomain. Each factory receives the value a property holds at that moment, so a
    // property must be assigned above the first factory that reads it.
    with(employeeDomain) {
      contextProvider = EmployeeDomainComponent.ApplicationInfoProvider(employeeData)
      val authApiProvider = EmployeeDomainComponent.AuthEventsProvider(employeeData)
      val tokenStorageProvider = EmployeeDomainComponent.RegionHolderProvider(employeeData)
      val deviceIdProvider = EmployeeDomainComponent.CompanyDataSourceProvider(employeeData)
      schedulersProvider = EmployeeDomainComponent.NetworkClientProvider(employeeData)
      val pushTokenProvider = EmployeeDomainComponent.AuthApiProvider(employeeData)
      val userStorageProvider = EmployeeDomainComponent.EmployeeAuthApiProvider(employeeData)
      val authPreferencesProvider = EmployeeDomainComponent.ForbiddenSubscriberProvider(employeeData)
      apiClientProvider = EmployeeDomainComponent.SchedulersProvider(employeeData)
      employeeStorageProvider = EmployeeDomainComponent.RxHolderProvider(employeeData)
      // Arguments are positional, so the constructor order of EmployeeAuthRepositoryFactory
      // decides which provider fills which slot; keep the order when editing.
      employeeAuthRepositoryProvider = dagger.internal.DoubleCheck.provider(
        EmployeeAuthRepositoryFactory(
          contextProvider,
          authApiProvider,
          tokenStorageProvider,
          deviceIdProvider,
          schedulersProvider,
          pushTokenProvider,
          userStorageProvider,
          authPreferencesProvider,
          apiClientProvider,
          employeeStorageProvider
        )
      )
      appSettingsProvider = EmployeeDomainComponent.KeyValueStorageProvider(employeeData)
      val sessionStorageProvider = EmployeeDomainComponent.DeliveryApiProvider(employeeData)
      sessionRepositoryProvider = dagger.internal.DoubleCheck.provider(
        SessionRepositoryFactory(apiClientProvider, appSettingsProvider, schedulersProvider, sessionStorageProvider)
      )
      // The state factory is a shared holder instance; the DoubleCheck wrapper yields one employee
      // state for this graph.
      employeeStateProvider = dagger.internal.DoubleCheck.provider(EmployeeStateFactory.InstanceHolder.INSTANCE)
      deviceInfoProvider = EmployeeDomainComponent.TaskApiProvider(employeeData)
      dateFormatterProvider = EmployeeDomainComponent.JsonSerializerProvider(employeeData)
      val shopApiProvider = EmployeeDomainComponent.ShopApiProvider(employeeData)
      shopRepositoryProvider = dagger.internal.DoubleCheck.provider(
        ShopRepositoryFactory(schedulersProvider, shopApiProvider, apiClientProvider, 0)
      )
      // Needs shopRepositoryProvider, which is assigned just above.
      val orderMapper = OrderMapperFactory(employeeStorageProvider, shopRepositoryProvider)
      orderRepositoryProvider = dagger.internal.DoubleCheck.provider(
        OrderRepositoryFactory(
          apiClientProvider,
          schedulersProvider,
          deviceInfoProvider,
          employeeStorageProvider,
          dateFormatterProvider,
          contextProvider,
          orderMapper,
          1
        )
      )
      val returnsApiProvider = EmployeeDomainComponent.ReturnsApiProvider(employeeData)
      returnsTaskRepositoryProvider = dagger.internal.DoubleCheck.provider(
        ReturnsTaskRepositoryFactory(returnsApiProvider, schedulersProvider, apiClientProvider)
      )
      val profileApiProvider = EmployeeDomainComponent.ProfileApiProvider(employeeData)
      employeeProfileRepositoryProvider = dagger.internal.DoubleCheck.provider(
        EmployeeProfileRepositoryFactory(apiClientProvider, schedulersProvider, profileApiProvider, 0)
      )
      val checkApiProvider = EmployeeDomainComponent.CheckApiProvider(employeeData)
      val resourcesProvider = EmployeeDomainComponent.PreferencesProvider(employeeData)
      val checkMapper = CheckMapperFactory(resourcesProvider, dateFormatterProvider)
      val checkItemMapper = CheckItemMapperFactory(resourcesProvider, dateFormatterProvider)
      checkRepositoryProvider = dagger.internal.DoubleCheck.provider(
        CheckRepositoryFactory(schedulersProvider, checkApiProvider, checkMapper, checkItemMapper, 0)
      )
      val employeeShopApiProvider = EmployeeDomainComponent.MotivationApiProvider(employeeData)
      employeeShopRepositoryProvider = dagger.internal.DoubleCheck.provider(
        EmployeeShopRepositoryFactory(employeeStorageProvider, employeeShopApiProvider, appSettingsProvider)
      )
      // Assigned here because both the tasks repository and the current-shop repository below read
      // it.
      currentShopProvider = EmployeeDomainComponent.ContextProvider(employeeData)
      val tasksApiProvider = EmployeeDomainComponent.DeviceRegistrationApiProvider(employeeData)
      val taskMapperProvider = EmployeeDomainComponent.DeviceRegistrationStorageProvider(employeeData)
      val taskStorageProvider = EmployeeDomainComponent.PlatformServicesTypeProvider(employeeData)
      tasksRepositoryProvider = dagger.internal.DoubleCheck.provider(
        TasksRepositoryFactory(
          contextProvider,
          currentShopProvider,
          schedulersProvider,
          tasksApiProvider,
          taskMapperProvider,
          apiClientProvider,
          employeeStorageProvider,
          taskStorageProvider,
          appSettingsProvider
        )
      )
      val inventoryApiProvider = EmployeeDomainComponent.DeliveryIssuingApiProvider(employeeData)
      inventoryRepositoryProvider = dagger.internal.DoubleCheck.provider(
        InventoryRepositoryFactory(apiClientProvider, schedulersProvider, inventoryApiProvider, appSettingsProvider)
      )
      val packagingApiProvider = EmployeeDomainComponent.PackagingApiProvider(employeeData)
      packagingTaskRepositoryProvider = dagger.internal.DoubleCheck.provider(
        PackagingTaskRepositoryFactory(apiClientProvider, schedulersProvider, packagingApiProvider)
      )
      val addressesApiProvider = EmployeeDomainComponent.ShippingRegistriesApiProvider(employeeData)
      addressesRepositoryProvider = dagger.internal.DoubleCheck.provider(
        AddressesRepositoryFactory(
          apiClientProvider,
          employeeStorageProvider,
          schedulersProvider,
          addressesApiProvider,
          1
        )
      )
      val taskApiProvider = EmployeeDomainComponent.ShippingApiProvider(employeeData)
      taskRepositoryProvider = dagger.internal.DoubleCheck.provider(
        TaskRepositoryFactory(schedulersProvider, taskApiProvider, apiClientProvider)
      )
      val supplyApiProvider = EmployeeDomainComponent.ReferralApiProvider(employeeData)
      supplyRepositoryProvider = dagger.internal.DoubleCheck.provider(
        SupplyRepositoryFactory(schedulersProvider, supplyApiProvider, apiClientProvider, appSettingsProvider, 1)
      )
      val orderHistoryApiProvider = EmployeeDomainComponent.PaymentApiProvider(employeeData)
      orderHistoryRepositoryProvider = dagger.internal.DoubleCheck.provider(
        OrderHistoryRepositoryFactory(schedulersProvider, orderHistoryApiProvider, apiClientProvider)
      )
      currentShopRepositoryProvider = dagger.internal.DoubleCheck.provider(
        CurrentShopRepositoryFactory(currentShopProvider, appSettingsProvider, 2)
      )
      settingsRepositoryProvider = dagger.internal.DoubleCheck.provider(SettingsRepositoryFactory(appSettingsProvider, 0))
    }

    // A graph kept from an earlier start keeps its permission service: the screens ask the same one.
    val uiAwareComponent = AppComponentHolder.instance?.providerComponent as? UiAwareComponent ?: UiAwareComponent(platformServicesDependencies, this)
    // The employee data stack gets the same UI-aware component that the app component and the
    // screen component receive below.
    employeeData.commonDependencies = uiAwareComponent
    val analyticsProviderDependencies = AppAnalyticsDependencies()
    // A new AppComponent is built only when the holder is empty; if one is already held, it is
    // kept and the customer and employee domains built above are not put into it. AppApi.instance
    // is assigned only in this branch.
    if (AppComponentHolder.instance == null) {
      val component = AppComponent(
        appDependencies,
        customerDomain,
        employeeDomain,
        analyticsProviderDependencies,
        uiAwareComponent
      )
      AppComponentHolder.instance = component
      AppApi.instance = component
    }
    // The holder is non-null at this point, since the branch above fills it when empty.
    val appComponent = AppComponentHolder.instance
      ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
    // The location function reference is bound to the location component built in this graph.
    core.ShipmentsDependency.instance = EmployeeShipmentsDependency(
      this,
      locationComponent::getLocation,
      uiAwareComponent.permissionsDataSource(),
      appComponent
    )

    // The logger is created with the "Analytics" tag for the caching tracker.
    val analyticsLogger = appDependencies.loggerFactory().create("Analytics")
    EventSinks(listOf())
    // Built with an empty tracker list and wrapped in a caching tracker backed by customer
    // storage; the result is installed as the global tracker.
    val compositeAnalyticsTracker = CompositeAnalyticsTracker(listOf())
    val analytics = CachingAnalyticsTracker(
      compositeAnalyticsTracker,
      customerData.getStorage(),
      analyticsLogger
    )
    Analytics.analyticsTracker = analytics

    // Created only if absent, so a component held from earlier in the process is reused. It is
    // published as the push handler dependencies before the push component below, which takes them
    // as an argument.
    if (PushHandlerComponentHolder.INSTANCE == null) {
      PushHandlerComponentHolder.INSTANCE = PushHandlerComponent(
        PushHandlerModule(),
        AppDependencies.INSTANCE,
        AppApi.INSTANCE
      )
    }
    val pushHandlerComponent = PushHandlerComponentHolder.INSTANCE
      ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
    PushHandlerDependenciesHolder.pushHandlerDependencies = pushHandlerComponent
    // Registered after the push handler dependencies are published.
    DeferredPushScheduleRegistrar.register(this)
    val injector = platformServicesInjector()
    val pushHandlerDependencies = PushHandlerDependenciesHolder.pushHandlerDependencies
    // Same reuse rule: a push component is built only when the holder is empty, and then handed to
    // the platform services injector.
    if (PushComponentHolder.INSTANCE == null) {
      PushComponentHolder.INSTANCE = PushComponent(
        PushModule(),
        AppDependencies.INSTANCE,
        AppApi.INSTANCE,
        pushHandlerDependencies
      )
    }
    injector.setPushDependencies(
      PushComponentHolder.INSTANCE
        ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
    )
    if (PushHandlerComponentHolder.INSTANCE == null) {
      PushHandlerComponentHolder.INSTANCE = PushHandlerComponent(
        PushHandlerModule(),
        AppDependencies.INSTANCE,
        AppApi.INSTANCE
      )
    }
    PushHandlerComponentHolder.INSTANCE
      ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")

    // Built last because it needs the app component and the UI-aware component. It is published to
    // ScreenComponentProvider before being returned as the lazy value.
    val component = ScreenComponentImpl(
      AppModule(),
      FeatureNavigationModule(),
      FeatureDataModule(),
      appDependencies,
      appComponent,
      uiAwareComponent
    )
    ScreenComponentProvider.INSTANCE = component
    component
  }

  companion object {
    lateinit var INSTANCE: EmployeeApp

    /**
     * Both accessors return the same lazy value; the first read in a process triggers the whole
     * graph build. They throw if no EmployeeApp has been constructed yet, because INSTANCE is
     * lateinit.
     */
    fun screenComponent(): ScreenComponent = INSTANCE.screenComponent

    val component: ScreenComponent
      get() = INSTANCE.screenComponent
  }
}
