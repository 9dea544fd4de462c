/*
 * Implements the push component over a core.AppComponent and wires a small provider graph in the
 * constructor. Plain getters forward to the core component on every call and null-check the
 * result, and context() and schedulers() reuse getContext() and getSchedulerProvider(). The
 * constructor links component-backed providers into three DoubleCheck-wrapped providers: a
 * deferred notification store, an analytics tracker and a push logger. The tracker's chain reaches
 * the store through the push scheduler factory and the deferred notification provider.
 * getPushRepository reads the tracker provider, so the first call builds the tracker and later
 * calls return that instance.
 */
package ru.dalvoza.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.google.gson.Gson;

/**
 * Most PushComponent getters forward straight to the core component. Only getPushRepository is
 * served by a provider assembled in the constructor.
 */
public final class NotificationProviders implements app.push.PushComponent {
    /**
     * Backs every forwarding getter in this class. The domain component and push module are not
     * stored, only passed to the providers built from them.
     */
    public final core.AppComponent coreComponent;
    public final app.shipping2.ServiceProvider moduleProvider;
    public final SettingsDepProvider settingsProvider;
    public final ContextProvider contextProviderFactory;
    public final ApiProvider apiProviderFactory;
    public final javax.inject.Provider<ru.dalvoza.presentation.notification.deferred.PushQueueSender> deferredNotificationStoreProvider;
    public final javax.inject.Provider<analytics.AnalyticsTracker> analyticsTrackerProvider;
    public final javax.inject.Provider<logging.Logger2> pushLoggerProvider;

    /**
     * No get() is called in this constructor body; it only creates provider objects and links
     * them. Each provider is created before the one that takes it as an argument, and this order
     * must be kept if the wiring changes.
     */
    public NotificationProviders(pushmodule.PushModule networkModule, core.AppComponent coreComponent,
            app.di2.DomainComponent domainComponent, PushHandlerDependencies settingsDeps) {
        this.coreComponent = coreComponent;
        moduleProvider = new app.shipping2.ServiceProvider(networkModule, 2);
        settingsProvider = new SettingsDepProvider(settingsDeps);
        contextProviderFactory = new ContextProvider(coreComponent);
        // The rxBus and crash reporter providers stay local, because the store provider is the
        // only one that receives them.
        RxBusProvider rxBusProvider = new RxBusProvider(coreComponent);
        CrashReporterProvider crashReporterProvider = new CrashReporterProvider(domainComponent);
        apiProviderFactory = new ApiProvider(coreComponent);
        // The store, tracker and push logger go through DoubleCheck.provider, so each is built once. The other
        // providers are passed as they are, so their get() always goes back to the component.
        deferredNotificationStoreProvider = (javax.inject.Provider) dagger.internal.DoubleCheck.provider(new ru.dalvoza.data.promotion.PromotionRepositoryProvider(
                contextProviderFactory, rxBusProvider, settingsProvider, crashReporterProvider, apiProviderFactory, 1));
        // Receives the DoubleCheck-wrapped store provider, not a raw one, so the scheduler factory
        // works against the single store instance that the wrapper keeps.
        ru.dalvoza.presentation.notification.deferred.DeferredPushSchedulerFactory pushFilterProvider = new ru.dalvoza.presentation.notification.deferred.DeferredPushSchedulerFactory(
                contextProviderFactory, deferredNotificationStoreProvider, apiProviderFactory);
        app.notification.DeferredNotificationProvider deferredNotificationProvider = new app.notification.DeferredNotificationProvider(
                settingsProvider, pushFilterProvider);
        // loggerProvider and loggerFactoryProvider read different core getters: Logger2 goes to
        // the tracker, and Logger2.LoggerFactory goes to the push logger.
        LoggerProvider loggerProvider = new LoggerProvider(coreComponent);
        // The raw javax.inject.Provider cast gives the field its typed provider without a
        // compile-time check, so a wrong element type would only fail where get()'s result is
        // used.
        analyticsTrackerProvider = (javax.inject.Provider) dagger.internal.DoubleCheck.provider(new PushActionsProvider(moduleProvider,
                deferredNotificationProvider, loggerProvider));
        LoggerFactoryProvider loggerFactoryProvider = new LoggerFactoryProvider(coreComponent);
        pushLoggerProvider = dagger.internal.DoubleCheck.provider(new PushLoggerProvider(loggerFactoryProvider));
    }

    @Override
    public final logging.Logger2 getLogger() {
        // The logger is fetched from the core component on each call; unlike the tracker, nothing
        // here is kept.
        logging.Logger2 logger = coreComponent.getLogger();
        Preconditions.checkNotNullFromComponent(logger);
        return logger;
    }

    @Override
    public final settings.CompanyDataSource getCompanyDataSource() {
        settings.CompanyDataSource companyDataSource = coreComponent.getCompanyDataSource();
        Preconditions.checkNotNullFromComponent(companyDataSource);
        return companyDataSource;
    }

    @Override
    public final appinfo.ApplicationInfo getApplicationInfo() {
        appinfo.ApplicationInfo applicationInfo = coreComponent.getApplicationInfo();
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
    public final reporting.SentryCrashReporter getSentryCrashReporter() {
        reporting.SentryCrashReporter sentryCrashReporter = coreComponent.getSentryCrashReporter();
        Preconditions.checkNotNullFromComponent(sentryCrashReporter);
        return sentryCrashReporter;
    }

    @Override
    public final json.JsonSerializer getJsonSerializer() {
        json.JsonSerializer jsonSerializer = coreComponent.getJsonSerializer();
        Preconditions.checkNotNullFromComponent(jsonSerializer);
        return jsonSerializer;
    }

    @Override
    public final analytics.AnalyticsTracker getPushRepository() {
        // Returns the tracker kept by analyticsTrackerProvider. The first call builds it through
        // PushActionsProvider, and later calls, from any thread, get the same instance.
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
    public final Context context() {
        // Returns the same as getContext(), including its null check.
        return getContext();
    }

    @Override
    public final ru.dalvoza.core.rx.SchedulerProvider schedulers() {
        // Returns the same as getSchedulerProvider(), including its null check.
        return getSchedulerProvider();
    }

    @Override
    public final Gson getGson() {
        Gson gson = coreComponent.getGson();
        Preconditions.checkNotNullFromComponent(gson);
        return gson;
    }

    /**
     * Returns the push dispatcher PushHandlerDependencies.getDependencies gives, with no null check.
     */
    public static final class SettingsDepProvider implements dagger.internal.Provider {
        public final PushHandlerDependencies component;

        public SettingsDepProvider(PushHandlerDependencies component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return component.getDependencies();
        }
    }

    /**
     * Performs the same lookup as getContext() but in provider form, so the store and the
     * scheduler factory can ask for the Context when they need it.
     */
    public static final class ContextProvider implements dagger.internal.Provider {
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
     * Serves the SchedulerProvider from the core component; only the store provider receives it.
     */
    public static final class RxBusProvider implements dagger.internal.Provider {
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
     * The only provider in this class that reads the DomainComponent; the crash reporter it yields
     * goes to the store provider.
     */
    public static final class CrashReporterProvider implements dagger.internal.Provider {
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
     * Supplies ApplicationInfo from the core component, not an API client.
     */
    public static final class ApiProvider implements dagger.internal.Provider {
        public final core.AppComponent component;

        public ApiProvider(core.AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            appinfo.ApplicationInfo applicationInfo = component.getApplicationInfo();
            Preconditions.checkNotNullFromComponent(applicationInfo);
            return applicationInfo;
        }
    }

    /**
     * Supplies Logger2 to PushActionsProvider; the check throws NullPointerException on a null
     * logger.
     */
    public static final class LoggerProvider implements dagger.internal.Provider {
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

    /**
     * Feeds the LoggerFactory to PushLoggerProvider, whose result pushLoggerProvider keeps after
     * the first get().
     */
    public static final class LoggerFactoryProvider implements dagger.internal.Provider {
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
