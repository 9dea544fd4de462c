package ru.dalvoza.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.google.gson.Gson;

/**
 * Most PushComponent getters forward straight to the core component. Only getAnalyticsTracker is
 * served by a provider assembled in the constructor.
 */
public final class NotificationProviders implements app.push.PushComponent {
    public final core.AppComponent coreComponent;
    public final factory.ModuleProvider moduleProvider;
    public final SettingsDepProvider settingsProvider;
    public final ContextProvider contextProviderFactory;
    public final ApiProvider apiProviderFactory;
    public final scope.Provider<ru.dalvoza.presentation.notification.deferred.DeferredNotificationStore> deferredNotificationStoreProvider;
    public final scope.Provider<analytics.AnalyticsTracker> analyticsTrackerProvider;
    public final scope.Provider<logging.Logger2> pushLoggerProvider;

    /**
     * Statement order matters because each provider is passed into the next. The store is built
     * before PushFilterProvider, the filter before DeferredNotificationProvider, and that one
     * before AnalyticsTrackerProvider.
     */
    public NotificationProviders(network.NetworkModule networkModule, core.AppComponent coreComponent,
            app.di2.DomainComponent domainComponent, SettingsDeps settingsDeps) {
        this.coreComponent = coreComponent;
        moduleProvider = new factory.ModuleProvider(networkModule, 2);
        settingsProvider = new SettingsDepProvider(settingsDeps);
        contextProviderFactory = new ContextProvider(coreComponent);
        // These two providers are only locals. After construction they are reachable solely
        // through the store provider that receives them.
        RxBusProvider rxBusProvider = new RxBusProvider(coreComponent);
        CrashReporterProvider crashReporterProvider = new CrashReporterProvider(domainComponent);
        apiProviderFactory = new ApiProvider(coreComponent);
        // The store, tracker and push logger go through scope.ProviderUtils.wrap. The other
        // providers are passed as they are, so their get() always goes back to the component.
        deferredNotificationStoreProvider = scope.ProviderUtils.wrap(new ru.dalvoza.data.promotion.PromotionRepositoryProvider(
                contextProviderFactory, rxBusProvider, settingsProvider, crashReporterProvider, apiProviderFactory, 1));
        ru.dalvoza.presentation.notification.deferred.PushFilterProvider pushFilterProvider = new ru.dalvoza.presentation.notification.deferred.PushFilterProvider(
                contextProviderFactory, deferredNotificationStoreProvider, apiProviderFactory);
        // Takes the settings dependencies and the push filter. Changing either constructor changes
        // what the analytics tracker is built from.
        app.notification.DeferredNotificationProvider deferredNotificationProvider = new app.notification.DeferredNotificationProvider(
                settingsProvider, pushFilterProvider);
        // Logger and logger factory come from separate core getters, so the tracker and the push
        // logger each get their own source.
        LoggerProvider loggerProvider = new LoggerProvider(coreComponent);
        analyticsTrackerProvider = scope.ProviderUtils.wrap(new AnalyticsTrackerProvider(moduleProvider,
                deferredNotificationProvider, loggerProvider));
        LoggerFactoryProvider loggerFactoryProvider = new LoggerFactoryProvider(coreComponent);
        pushLoggerProvider = scope.ProviderUtils.wrap(new PushLoggerProvider(loggerFactoryProvider));
    }

    @Override
    public final logging.Logger2 getLogger() {
        logging.Logger2 logger = coreComponent.getLogger();
        Preconditions.checkNotNullFromComponent(logger);
        return logger;
    }

    @Override
    public final core.CompanyDataSource getCompanyDataSource() {
        core.CompanyDataSource companyDataSource = coreComponent.getCompanyDataSource();
        Preconditions.checkNotNullFromComponent(companyDataSource);
        return companyDataSource;
    }

    @Override
    public final info.ApplicationInfo2 getApplicationInfo() {
        info.ApplicationInfo2 applicationInfo = coreComponent.getApplicationInfo();
        Preconditions.checkNotNullFromComponent(applicationInfo);
        return applicationInfo;
    }

    @Override
    public final ru.dalvoza.core.rx.RxHolder getRxHolder() {
        ru.dalvoza.core.rx.RxHolder rxHolder = coreComponent.getRxHolder();
        Preconditions.checkNotNullFromComponent(rxHolder);
        return rxHolder;
    }

    @Override
    public final sentry.SentryCrashReporter getSentryCrashReporter() {
        sentry.SentryCrashReporter sentryCrashReporter = coreComponent.getSentryCrashReporter();
        Preconditions.checkNotNullFromComponent(sentryCrashReporter);
        return sentryCrashReporter;
    }

    @Override
    public final json.JsonSerializer getJsonSerializer() {
        json.JsonSerializer jsonSerializer = coreComponent.getJsonSerializer();
        Preconditions.checkNotNullFromComponent(jsonSerializer);
        return jsonSerializer;
    }

    /**
     * Unlike the other getters, this one goes through the wrapped provider built in the
     * constructor instead of coreComponent.
     */
    @Override
    public final analytics.AnalyticsTracker getAnalyticsTracker() {
        return analyticsTrackerProvider.get();
    }

    @Override
    public final logging.Logger2.LoggerFactory getLoggerFactory() {
        logging.Logger2.LoggerFactory loggerFactory = coreComponent.getLoggerFactory();
        Preconditions.checkNotNullFromComponent(loggerFactory);
        return loggerFactory;
    }

    @Override
    public final core.HttpClient getHttpClient() {
        core.HttpClient httpClient = coreComponent.getHttpClient();
        Preconditions.checkNotNullFromComponent(httpClient);
        return httpClient;
    }

    @Override
    public final Context getContext() {
        Context context = coreComponent.getContext();
        Preconditions.checkNotNullFromComponent(context);
        return context;
    }

    @Override
    public final ru.dalvoza.core.rx.SchedulerProvider getSchedulerProvider() {
        ru.dalvoza.core.rx.SchedulerProvider schedulerProvider = coreComponent.getSchedulerProvider();
        Preconditions.checkNotNullFromComponent(schedulerProvider);
        return schedulerProvider;
    }

    @Override
    public final Gson getGson() {
        Gson gson = coreComponent.getGson();
        Preconditions.checkNotNullFromComponent(gson);
        return gson;
    }

    /**
     * Returns whatever SettingsDeps.getDependencies gives, with no s0_2.e call.
     */
    public static final class SettingsDepProvider implements scope.Provider {
        public final SettingsDeps component;

        public SettingsDepProvider(SettingsDeps component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return component.getDependencies();
        }
    }

    public static final class ContextProvider implements scope.Provider {
        public final core.AppComponent component;

        public ContextProvider(core.AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            Context context = component.getContext();
            Preconditions.checkNotNullFromComponent(context);
            return context;
        }
    }

    /**
     * Supplies the SchedulerProvider. It is a separate type from the same-named class in
     * AppProviders, so the two are not interchangeable.
     */
    public static final class RxBusProvider implements scope.Provider {
        public final core.AppComponent component;

        public RxBusProvider(core.AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.core.rx.SchedulerProvider schedulerProvider = component.getSchedulerProvider();
            Preconditions.checkNotNullFromComponent(schedulerProvider);
            return schedulerProvider;
        }
    }

    /**
     * The crash reporter comes from the domain component, while the other providers here read from
     * the core component.
     */
    public static final class CrashReporterProvider implements scope.Provider {
        public final app.di2.DomainComponent component;

        public CrashReporterProvider(app.di2.DomainComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            crash.CrashReporter crashReporter = component.getCrashReporter();
            Preconditions.checkNotNullFromComponent(crashReporter);
            return crashReporter;
        }
    }

    /**
     * Supplies ApplicationInfo2 from the core component, not an API client.
     */
    public static final class ApiProvider implements scope.Provider {
        public final core.AppComponent component;

        public ApiProvider(core.AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            info.ApplicationInfo2 applicationInfo = component.getApplicationInfo();
            Preconditions.checkNotNullFromComponent(applicationInfo);
            return applicationInfo;
        }
    }

    public static final class LoggerProvider implements scope.Provider {
        public final core.AppComponent component;

        public LoggerProvider(core.AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            logging.Logger2 logger = component.getLogger();
            Preconditions.checkNotNullFromComponent(logger);
            return logger;
        }
    }

    public static final class LoggerFactoryProvider implements scope.Provider {
        public final core.AppComponent component;

        public LoggerFactoryProvider(core.AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            logging.Logger2.LoggerFactory loggerFactory = component.getLoggerFactory();
            Preconditions.checkNotNullFromComponent(loggerFactory);
            return loggerFactory;
        }
    }
}
