/*
 * Dagger component implementation that exposes shared data-layer dependencies, built from an
 * AppComponent, a StorageComponent, PlatformServices and several configuration modules. The
 * constructor wires a graph of providers, and the DoubleCheck and SingleCheck wrappers defer
 * creating objects until a getter first asks for them. Getters come in two kinds: pass-throughs
 * that query the app, platform or storage component on every call and null-check the result, and
 * getters that read a memoized provider so repeated calls return one instance. Field assignment
 * order matters, because each provider must exist before a later one captures it, ending in the
 * OkHttpClient, Retrofit and API chain.
 */
package ru.dalvoza.data.di.common;

import app.di11.ServiceFactory;
import app.device.ProviderFactory2;
import app.di.EmployeeFlags;
import app.di.SessionStorageProvider;
import services.ApiServicesProvider;
import app.di10.ServerModule_ProvideNetworkClientFactory;
import app.platform.PlatformServices;
import app.push.PushTokenRepository;
import app.settings.SettingsFlowProvider;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import com.google.gson.Gson;

import json.JsonSerializer;

import locationplatform.LocationSource;

import logging.Logger2;

import okhttp3.OkHttpClient;

import ru.dalvoza.code_scanner.presentation.code.CodeScreenDependencyProvider;
import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.data.auth.AuthApi;
import ru.dalvoza.data.auth.AuthEvents;
import ru.dalvoza.data.auth.AuthModuleFactory;
import ru.dalvoza.data.auth.RegionHolder;
import ru.dalvoza.data.network.AuthSessionFactory;
import ru.dalvoza.data.network.NetworkClient2;
import ru.dalvoza.data.network.NetworkSettings;
import ru.dalvoza.data.network.RegionAddressFactory;
import ru.dalvoza.data.order.OrderApi;
import ru.dalvoza.data.registration.DeviceRegistrationApi;
import ru.dalvoza.data.registration.DeviceRegistrationStorage;
import ru.dalvoza.data.storage.KeyValueStorage;
import ru.dalvoza.platform.inappupdate.InAppUpdater;

public final class CommonComponentImpl implements CommonComponent {

    /**
     * Queried afresh by most pass-through getters and by the nested adapters built from it.
     */
    public final core.AppComponent appComponent;

    /**
     * Backs the crash reporter, location, platform type, device identifier, in-app updater, push
     * token and remote config getters, each read uncached.
     */
    public final PlatformServices platformComponent;

    /**
     * Read directly by getStorage and getPreferences, and indirectly through preferencesProvider.
     */
    public final StorageComponent storageComponent;

    public final SessionStoreProvider sessionStoreProvider;

    public final NetworkConfigProvider networkConfigProvider;

    public final ContextProvider contextProvider;

    public final PreferencesProvider preferencesProvider;

    /**
     * DoubleCheck memoizes the AuthEvents with locking, so at most one exists per component;
     * ServicesModule and AuthSessionFactory receive this same provider, so whichever of them
     * resolves it gets the instance getAuthSession returns.
     */
    public final dagger.internal.Provider<AuthEvents> authSession;

    public final RegionAddressFactory regionAddressFactory;

    public final ProfileProvider profileProvider;

    /**
     * Memoized result that AuthModuleFactory with id 2 builds from profileProvider; in this class
     * it is handed only to the OkHttp client wiring.
     */
    public final dagger.internal.Provider<NetworkClient2> clientProvider;

    public final ServiceFactory analyticsModule;

    /**
     * Wraps the one shared InstanceFactory in DoubleCheck, so although the factory is global, each
     * component instance ends up with exactly one ComponentData, created on first use.
     */
    public final dagger.internal.Provider<ComponentData> componentDataHolder;

    public final ComponentDataProvider componentDataProvider;

    public final dagger.internal.Provider<RegionHolder> regionHolderProvider;

    public final ConfigProvider configProvider;

    /**
     * Memoized DeviceRegistrationStorage returned by getRegistrationService and also passed to
     * AuthSessionFactory.
     */
    public final dagger.internal.Provider<DeviceRegistrationStorage> sessionStorageProvider;

    /**
     * One OkHttpClient per component; Retrofit and everything built on it sit downstream of this
     * provider.
     */
    public final dagger.internal.Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Memoized Retrofit that is the single source for the device registration, auth and order API
     * providers.
     */
    public final dagger.internal.Provider<retrofit2.Retrofit> retrofitProvider;

    /**
     * Distinct from clientProvider: this NetworkClient2 comes from
     * ServerModule_ProvideNetworkClientFactory, which receives only the context and serializer
     * providers, and it is what getApiService returns.
     */
    public final dagger.internal.Provider<NetworkClient2> networkClientProvider;

    /**
     * The three API providers use SingleCheck, which memoizes without locking; concurrent first
     * calls can each create a service, after which one result is kept.
     */
    public final dagger.internal.Provider<DeviceRegistrationApi> deviceRegistrationApiProvider;

    public final dagger.internal.Provider<AuthApi> authApiProvider;

    public final dagger.internal.Provider<OrderApi> orderApiProvider;

    /**
     * Only builds providers and stores component references; the DoubleCheck and SingleCheck
     * wrappers do not call their factories until their own first get().
     */
    public CommonComponentImpl(EmployeeFlags employeeFlags, ConfigModule configModule, core.AppComponent appComponent, StorageComponent storageComponent, NetworkSettingsProvider networkConfigModule, OkHttpConfiguratorProvider appModule, PlatformServices platformServices) {
        this.appComponent = appComponent;
        this.platformComponent = platformServices;
        this.storageComponent = storageComponent;
        this.sessionStoreProvider = new SessionStoreProvider(appComponent);
        this.networkConfigProvider = new NetworkConfigProvider(networkConfigModule);
        this.contextProvider = new ContextProvider(appComponent);
        this.preferencesProvider = new PreferencesProvider(storageComponent);
        // CodeScreenDependencyProvider with id 1 builds the AuthEvents from preferencesProvider,
        // and the DoubleCheck wrapper makes it a per-component singleton.
        this.authSession = dagger.internal.DoubleCheck.provider((dagger.internal.Provider) new CodeScreenDependencyProvider(this.preferencesProvider, 1));
        this.regionAddressFactory = new RegionAddressFactory(this.sessionStoreProvider, this.networkConfigProvider, 0);
        // The same ProfileProvider instance is passed to clientProvider, regionHolderProvider,
        // sessionStorageProvider and networkClientProvider, so all four reach the app component's
        // JsonSerializer through it.
        ProfileProvider profileProvider = new ProfileProvider(appComponent);
        this.profileProvider = profileProvider;
        this.clientProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider) new AuthModuleFactory(profileProvider, 2));
        // ServiceFactory with id 1 over the HTTP client provider, left unmemoized.
        this.analyticsModule = new ServiceFactory(this.sessionStoreProvider, 1);
        this.componentDataHolder = dagger.internal.DoubleCheck.provider((dagger.internal.Provider) InstanceFactory.InstanceHolder.instance);
        this.componentDataProvider = new ComponentDataProvider(appModule);
        // Memoized RegionHolder that app.device.ServiceFactory with id 1 builds from the
        // preferences and serializer providers.
        this.regionHolderProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider) new app.device.ServiceFactory(this.preferencesProvider, this.profileProvider, 1));
        this.configProvider = new ConfigProvider(appComponent);
        // employeeFlags is passed straight through, and the AccountProvider created inline is not
        // stored in a field, so only this provider can reach its logger factory.
        this.sessionStorageProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider) new SessionStorageProvider(
                employeeFlags,
                this.contextProvider,
                this.preferencesProvider,
                this.profileProvider,
                new AccountProvider(appComponent)
        ));
        // Must come after authSession, regionAddressFactory, clientProvider, analyticsModule,
        // componentDataHolder, regionHolderProvider, configProvider and sessionStorageProvider are
        // assigned, because reading a final field before its assignment in a constructor yields
        // null, which would then reach ServicesModule or AuthSessionFactory. The
        // AuthSessionFactory and OrderProvider built here are not stored.
        this.okHttpClientProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider) new ServicesModule(
                configModule,
                this.contextProvider,
                this.authSession,
                this.regionAddressFactory,
                this.clientProvider,
                this.analyticsModule,
                this.componentDataHolder,
                this.componentDataProvider,
                new AuthSessionFactory(
                        this.networkConfigProvider,
                        this.regionHolderProvider,
                        this.configProvider,
                        this.authSession,
                        this.sessionStorageProvider,
                        new OrderProvider(appComponent)
                )
        ));
        // Here, new SchedulerProvider(...) is the nested wrapper class, not
        // ru.dalvoza.core.rx.SchedulerProvider.
        this.retrofitProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider) new ApiServicesProvider(
                configModule,
                this.sessionStoreProvider,
                this.networkConfigProvider,
                this.okHttpClientProvider,
                new GsonProvider(appComponent),
                new SchedulerProvider(appComponent)
        ));
        // Assigned after the HTTP chain but not dependent on it, since its factory receives only
        // the context and serializer providers.
        this.networkClientProvider = dagger.internal.DoubleCheck.provider(new ServerModule_ProvideNetworkClientFactory(this.contextProvider, this.profileProvider));
        // Each API provider wraps a factory over the shared retrofitProvider, so all three must be
        // assigned after it; ProviderFactory2 with id 1 yields DeviceRegistrationApi.
        this.deviceRegistrationApiProvider = dagger.internal.SingleCheck.provider((dagger.internal.Provider) new ProviderFactory2(this.retrofitProvider, 1));
        // AuthModuleFactory with id 0 yields AuthApi, and on the next line id 3 yields OrderApi.
        this.authApiProvider = dagger.internal.SingleCheck.provider((dagger.internal.Provider) new AuthModuleFactory(this.retrofitProvider, 0));
        this.orderApiProvider = dagger.internal.SingleCheck.provider((dagger.internal.Provider) new AuthModuleFactory(this.retrofitProvider, 3));
    }

    @Override
    public final Logger2 getAccountRepository() {
        // Like each pass-through getter here, it asks the component on every call and lets
        // checkNotNullFromComponent throw NullPointerException on a null, so callers never receive
        // null.
        Logger2 logger = this.appComponent.getLogger();
        Preconditions.checkNotNullFromComponent(logger);
        return logger;
    }

    @Override
    public final settings.CompanyDataSource getAppSettings() {
        settings.CompanyDataSource companyDataSource = this.appComponent.getCompanyDataSource();
        Preconditions.checkNotNullFromComponent(companyDataSource);
        return companyDataSource;
    }

    @Override
    public final appinfo.ApplicationInfo getOrderStore() {
        appinfo.ApplicationInfo applicationInfo = this.appComponent.getApplicationInfo();
        Preconditions.checkNotNullFromComponent(applicationInfo);
        return applicationInfo;
    }

    @Override
    public final RxHolder getRxScheduler() {
        RxHolder rxHolder = this.appComponent.getRxHolder();
        Preconditions.checkNotNullFromComponent(rxHolder);
        return rxHolder;
    }

    @Override
    public final NetworkClient2 getApiService() {
        // Memoized, so every call after the first returns the same NetworkClient2.
        return this.networkClientProvider.get();
    }

    @Override
    public final DeviceRegistrationStorage getRegistrationService() {
        // Memoized DeviceRegistrationStorage, shared with the provider passed to
        // AuthSessionFactory.
        return this.sessionStorageProvider.get();
    }

    @Override
    public final retrofit2.Retrofit getRetrofit() {
        // Returns the memoized Retrofit, the same one behind the three API getters.
        return this.retrofitProvider.get();
    }

    @Override
    public final JsonSerializer getLocalStore() {
        JsonSerializer serializer = this.appComponent.getJsonSerializer();
        Preconditions.checkNotNullFromComponent(serializer);
        return serializer;
    }

    @Override
    public final reporting.SentryCrashReporter getProductStore() {
        reporting.SentryCrashReporter crashReporter = this.appComponent.getSentryCrashReporter();
        Preconditions.checkNotNullFromComponent(crashReporter);
        return crashReporter;
    }

    @Override
    public final Logger2.LoggerFactory getAccountStore() {
        Logger2.LoggerFactory loggerFactory = this.appComponent.getLoggerFactory();
        Preconditions.checkNotNullFromComponent(loggerFactory);
        return loggerFactory;
    }

    @Override
    public final OrderApi getOrderRepository() {
        // Backed by SingleCheck, so normally one OrderApi per component, built from the shared
        // Retrofit.
        return this.orderApiProvider.get();
    }

    @Override
    public final core.HttpClient getSessionStore() {
        core.HttpClient httpClient = this.appComponent.getHttpClient();
        Preconditions.checkNotNullFromComponent(httpClient);
        return httpClient;
    }

    @Override
    public final DeviceRegistrationApi getRegistrationRepository() {
        // SingleCheck-backed like getOrderRepository and built from the shared Retrofit.
        return this.deviceRegistrationApiProvider.get();
    }

    @Override
    public final Context getContext() {
        Context context = this.appComponent.getContext();
        Preconditions.checkNotNullFromComponent(context);
        return context;
    }

    @Override
    public final crash.CrashReporter getFeatureFlags() {
        // Platform-backed getters like this one read platformComponent instead of appComponent;
        // they are still null-checked and never cached here.
        crash.CrashReporter crashReporter = this.platformComponent.getCrashReporter();
        Preconditions.checkNotNullFromComponent(crashReporter);
        return crashReporter;
    }

    @Override
    public final KeyValueStorage getStorage() {
        // Goes straight to storageComponent, the same component the nested PreferencesProvider
        // reads preferences from.
        KeyValueStorage storage = this.storageComponent.getStorage();
        Preconditions.checkNotNullFromComponent(storage);
        return storage;
    }

    @Override
    public final locationplatform.LocationPlatformAdapter getTracker() {
        locationplatform.LocationPlatformAdapter locationPlatformAdapter = this.platformComponent.getLocationAdapter();
        Preconditions.checkNotNullFromComponent(locationPlatformAdapter);
        return locationPlatformAdapter;
    }

    @Override
    public final platformtype.PlatformServicesTypeSource getCacheManager() {
        platformtype.PlatformServicesTypeSource typeSource = this.platformComponent.getPlatformType();
        Preconditions.checkNotNullFromComponent(typeSource);
        return typeSource;
    }

    @Override
    public final identifiers.DeviceIdentifiersSource getNotifications() {
        identifiers.DeviceIdentifiersSource deviceIdentifiers = this.platformComponent.getDeviceIdentifiers();
        Preconditions.checkNotNullFromComponent(deviceIdentifiers);
        return deviceIdentifiers;
    }

    @Override
    public final InAppUpdater getInAppUpdater() {
        InAppUpdater inAppUpdater = this.platformComponent.getInAppUpdater();
        Preconditions.checkNotNullFromComponent(inAppUpdater);
        return inAppUpdater;
    }

    @Override
    public final ru.dalvoza.core.rx.SchedulerProvider getSchedulers() {
        ru.dalvoza.core.rx.SchedulerProvider schedulers = this.appComponent.getSchedulerProvider();
        Preconditions.checkNotNullFromComponent(schedulers);
        return schedulers;
    }

    @Override
    public final PushTokenRepository getPermissions() {
        PushTokenRepository pushTokenSource = this.platformComponent.getPushTokenSource();
        Preconditions.checkNotNullFromComponent(pushTokenSource);
        return pushTokenSource;
    }

    @Override
    public final LocationSource getAnalyticsTracker() {
        LocationSource locationPlatform = this.platformComponent.getLocationPlatform();
        Preconditions.checkNotNullFromComponent(locationPlatform);
        return locationPlatform;
    }

    @Override
    public final RegionHolder getRegionHolder() {
        // Memoized, so repeated calls return one RegionHolder.
        return this.regionHolderProvider.get();
    }

    @Override
    public final SettingsFlowProvider getLocationProvider() {
        SettingsFlowProvider remoteConfig = this.platformComponent.getRemoteConfig();
        Preconditions.checkNotNullFromComponent(remoteConfig);
        return remoteConfig;
    }

    @Override
    public final SharedPreferences getPreferences() {
        SharedPreferences preferences = this.storageComponent.getPreferences();
        Preconditions.checkNotNullFromComponent(preferences);
        return preferences;
    }

    @Override
    public final AuthApi getAuthRepository() {
        // SingleCheck-backed AuthApi built from the shared Retrofit.
        return this.authApiProvider.get();
    }

    @Override
    public final Gson getGson() {
        Gson gson = this.appComponent.getGson();
        Preconditions.checkNotNullFromComponent(gson);
        return gson;
    }

    @Override
    public final AuthEvents getAuthSession() {
        return this.authSession.get();
    }

    @Override
    public final ComponentData getSettingsProvider() {
        // Returns this component's single ComponentData, creating it on the first call.
        return this.componentDataHolder.get();
    }

    /**
     * Each nested provider adapts one component getter to javax.inject.Provider. Every get() calls the
     * component again and caches nothing.
     */
    public static final class AccountProvider implements dagger.internal.Provider {

        public final core.AppComponent appComponent;

        public AccountProvider(core.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            Logger2.LoggerFactory loggerFactory = this.appComponent.getLoggerFactory();
            Preconditions.checkNotNullFromComponent(loggerFactory);
            return loggerFactory;
        }
    }

    /**
     * Calls appModule.provideOkHttpConfigurator() on every get(). Unlike the other nested providers, it does not
     * pass the result through s0_2.e.
     */
    public static final class ComponentDataProvider implements dagger.internal.Provider {

        public final OkHttpConfiguratorProvider appModule;

        public ComponentDataProvider(OkHttpConfiguratorProvider appModule) {
            this.appModule = appModule;
        }

        @Override
        public final Object get() {
            // The configurator is returned without a null check, so a null reaches the OkHttp
            // wiring unchanged.
            return this.appModule.provideOkHttpConfigurator();
        }
    }

    /**
     * Supplies the company data source to AuthSessionFactory, fetched fresh on each call.
     */
    public static final class ConfigProvider implements dagger.internal.Provider {

        public final core.AppComponent appComponent;

        public ConfigProvider(core.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            settings.CompanyDataSource companyDataSource = this.appComponent.getCompanyDataSource();
            Preconditions.checkNotNullFromComponent(companyDataSource);
            return companyDataSource;
        }
    }

    /**
     * Shared by sessionStorageProvider, the OkHttp wiring and networkClientProvider.
     */
    public static final class ContextProvider implements dagger.internal.Provider {

        public final core.AppComponent appComponent;

        public ContextProvider(core.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            Context context = this.appComponent.getContext();
            Preconditions.checkNotNullFromComponent(context);
            return context;
        }
    }

    /**
     * Created inline for the Retrofit wiring and never stored, so only retrofitProvider reaches
     * it.
     */
    public static final class GsonProvider implements dagger.internal.Provider {

        public final core.AppComponent appComponent;

        public GsonProvider(core.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            Gson gson = this.appComponent.getGson();
            Preconditions.checkNotNullFromComponent(gson);
            return gson;
        }
    }

    /**
     * Reads the network settings module rather than the app component, and feeds
     * regionAddressFactory, AuthSessionFactory and the Retrofit wiring.
     */
    public static final class NetworkConfigProvider implements dagger.internal.Provider {

        public final NetworkSettingsProvider networkConfigModule;

        public NetworkConfigProvider(NetworkSettingsProvider networkConfigModule) {
            this.networkConfigModule = networkConfigModule;
        }

        @Override
        public final Object get() {
            NetworkSettings networkConfig = this.networkConfigModule.getNetworkSettings();
            Preconditions.checkNotNullFromComponent(networkConfig);
            return networkConfig;
        }
    }

    /**
     * Supplies ApplicationInfo only to the AuthSessionFactory built in the constructor.
     */
    public static final class OrderProvider implements dagger.internal.Provider {

        public final core.AppComponent appComponent;

        public OrderProvider(core.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            appinfo.ApplicationInfo applicationInfo = this.appComponent.getApplicationInfo();
            Preconditions.checkNotNullFromComponent(applicationInfo);
            return applicationInfo;
        }
    }

    /**
     * One instance shared by authSession, regionHolderProvider and sessionStorageProvider.
     */
    public static final class PreferencesProvider implements dagger.internal.Provider {

        public final StorageComponent storageComponent;

        public PreferencesProvider(StorageComponent storageComponent) {
            this.storageComponent = storageComponent;
        }

        @Override
        public final Object get() {
            SharedPreferences preferences = this.storageComponent.getPreferences();
            Preconditions.checkNotNullFromComponent(preferences);
            return preferences;
        }
    }

    /**
     * get() yields the app component's JsonSerializer, null-checked on every call.
     */
    public static final class ProfileProvider implements dagger.internal.Provider {

        public final core.AppComponent appComponent;

        public ProfileProvider(core.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            JsonSerializer serializer = this.appComponent.getJsonSerializer();
            Preconditions.checkNotNullFromComponent(serializer);
            return serializer;
        }
    }

    /**
     * Inside this class, this name shadows ru.dalvoza.core.rx.SchedulerProvider. Code here that
     * means the scheduler type must spell out the full name, as getSchedulers does.
     */
    public static final class SchedulerProvider implements dagger.internal.Provider {

        public final core.AppComponent appComponent;

        public SchedulerProvider(core.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            ru.dalvoza.core.rx.SchedulerProvider schedulers = this.appComponent.getSchedulerProvider();
            Preconditions.checkNotNullFromComponent(schedulers);
            return schedulers;
        }
    }

    /**
     * Yields the core.HttpClient from getSessionStore(). It feeds regionAddressFactory,
     * analyticsModule and retrofitProvider.
     */
    public static final class SessionStoreProvider implements dagger.internal.Provider {

        public final core.AppComponent appComponent;

        public SessionStoreProvider(core.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            core.HttpClient httpClient = this.appComponent.getHttpClient();
            Preconditions.checkNotNullFromComponent(httpClient);
            return httpClient;
        }
    }
}
