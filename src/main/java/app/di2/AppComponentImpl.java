/*
 * Builds the data-layer dependency container on top of a shared CommonComponent. Most getters pass
 * straight through to that component and reject a null result. The Retrofit-backed repositories
 * are created lazily and then cached. The constructor hands one RetrofitProvider to every
 * repository factory and wraps each factory in DoubleCheck, so the first get() on a repository
 * builds it from the component's Retrofit and later calls return that same instance. The
 * subscription and notifications services are instead rebuilt on every request, while the single
 * ShopsSource lives as long as the component.
 */
package app.di2;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import com.google.gson.Gson;

import retrofit2.Retrofit;

import ru.dalvoza.data.addresses.AddressesApi;
import ru.dalvoza.data.addresses.AddressesProvider;
import ru.dalvoza.data.auth.AuthApi;
import ru.dalvoza.data.auth.AuthDependencyProvider;
import ru.dalvoza.data.auth.AuthEvents;
import ru.dalvoza.data.auth.AuthModuleFactory;
import ru.dalvoza.data.auth.RegionHolder;
import ru.dalvoza.data.cart.CartApi;
import ru.dalvoza.data.catalog.CatalogApi;
import ru.dalvoza.data.catalog.CatalogServiceProvider;
import ru.dalvoza.data.common.GeoApi;
import ru.dalvoza.data.di.common.CommonComponent;
import ru.dalvoza.data.di.common.ComponentData;
import ru.dalvoza.data.importantdates.ImportantDatesLocalSource;
import ru.dalvoza.data.mediafileupload.MediaFileApi;
import ru.dalvoza.data.mediafileupload.RetrofitServiceFactory;
import ru.dalvoza.data.network.NetworkClient2;
import ru.dalvoza.data.order.OrderApi;
import ru.dalvoza.data.order.OrderCheckoutApi;
import ru.dalvoza.data.pickup_point.PickupPointApi;
import ru.dalvoza.data.profile.ProfileApi;
import ru.dalvoza.data.promotion.PromotionApi;
import ru.dalvoza.data.promotion.PromotionProvider;
import ru.dalvoza.data.registration.DeviceRegistrationApi;
import ru.dalvoza.data.registration.DeviceRegistrationStorage;
import network.api.ShopApi;
import ru.dalvoza.data.shop.ShopsSource;
import ru.dalvoza.data.storage.KeyValueStorage;
import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.platform.inappupdate.InAppUpdater;




import platformtype.PlatformServicesTypeSource;
import crash.CrashReporter;
import identifiers.DeviceIdentifiersSource;
import locationplatform.LocationPlatformAdapter;
import locationplatform.LocationSource;
import app.push.PushTokenRepository;
import app.settings.SettingsFlowProvider;

import logging.Logger2;

import appinfo.ApplicationInfo;

import settings.CompanyDataSource;
import core.HttpClient;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import di.SellersApi;
import notifications.NotificationsApi;
import subscription.SubscriptionApi;

import reporting.SentryCrashReporter;

import json.JsonSerializer;

/**
 * Forwards shared dependencies from the common component and caches the data-layer repositories.
 */
public final class AppComponentImpl implements DataComponent {
    /**
     * The parent graph that every forwarding getter and the RetrofitProvider read from; it is
     * fixed at construction, so every value this component hands out comes from this one common
     * component.
     */
    public final CommonComponent commonComponent;
    /**
     * Each repository field holds a DoubleCheck wrapper. The first get() builds the service and
     * every later get() returns the same object for the life of this component.
     */
    public final Provider<AddressesApi> addressesRepository;
    public final Provider<CartApi> cartRepository;
    public final Provider<CatalogApi> catalogRepository;
    public final Provider<ImportantDatesLocalSource> importantDatesRepository;
    public final Provider<ProfileApi> profileRepository;
    /**
     * The source of Retrofit that every repository factory in the constructor shares; it keeps no
     * Retrofit of its own and asks the common component each time.
     */
    public final RetrofitProvider retrofitProvider;
    public final Provider<PickupPointApi> pickupPointRepository;

    /**
     * The sellers API (di.ServiceProvider kind 0); getSellerApi() serves it.
     */
    public final Provider<SellersApi> orderRepository;
    /**
     * Adapts the common component's Retrofit to the raw dagger Provider type the repository
     * factories take. get() calls getRetrofit() on every request without caching and throws if the
     * component returns null, so callers receive a non-null Retrofit.
     */
    public static final class RetrofitProvider implements dagger.internal.Provider {
        public final CommonComponent commonComponent;

        @Override
        public final Object get() {
            Retrofit retrofit = this.commonComponent.getRetrofit();
            Preconditions.checkNotNullFromComponent(retrofit);
            return retrofit;
        }

        public RetrofitProvider(CommonComponent commonComponent) {
            this.commonComponent = commonComponent;
        }
    }

    /**
     * Creates the pickup-point service from the shared Retrofit on every get().
     */
    public static final class PickupPointApiProvider implements dagger.internal.Factory<PickupPointApi> {
        public final RetrofitProvider retrofitProvider;

        public PickupPointApiProvider(RetrofitProvider retrofitProvider) {
            this.retrofitProvider = retrofitProvider;
        }

        @Override
        public final PickupPointApi get() {
            // The raw Provider returns Object, so the compiler cannot check this cast. The created
            // service is kept only because the constructor wraps this factory in DoubleCheck.
            Retrofit retrofit = (Retrofit) retrofitProvider.get();
            PickupPointApi api = retrofit.create(PickupPointApi.class);
            Preconditions.checkNotNullFromProvides(api);
            return api;
        }
    }

    /**
     * Creates the important-dates service from the shared Retrofit on every get() (what
     * app.di10.ModuleProvider's kind 1 did).
     */
    public static final class ImportantDatesApiProvider implements dagger.internal.Factory<ImportantDatesLocalSource> {
        public final RetrofitProvider retrofitProvider;

        public ImportantDatesApiProvider(RetrofitProvider retrofitProvider) {
            this.retrofitProvider = retrofitProvider;
        }

        @Override
        public final ImportantDatesLocalSource get() {
            // Retrofit.create requires ImportantDatesLocalSource to be declared as an interface
            // and throws IllegalArgumentException otherwise. That failure would surface on the
            // first call to getImportantDatesRepository().
            Retrofit retrofit = (Retrofit) retrofitProvider.get();
            ImportantDatesLocalSource api = retrofit.create(ImportantDatesLocalSource.class);
            Preconditions.checkNotNullFromProvides(api);
            return api;
        }
    }

    /**
     * The RetrofitProvider is built first because every repository factory below captures it. No
     * service is created here, only on the first getter call. Because of the raw Provider casts, a
     * factory that yields the wrong type fails only later, with a ClassCastException in its getter
     * at that first call.
     */
    public AppComponentImpl(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
        RetrofitProvider retrofitProvider = new RetrofitProvider(commonComponent);
        this.retrofitProvider = retrofitProvider;
        // One factory class can back several fields by taking a different integer argument.
        // AddressesProvider gets 0 here and 2 for shopProductRepository.
        this.addressesRepository = (Provider) DoubleCheck.provider(new AddressesProvider(retrofitProvider, 0));
        this.cartRepository = (Provider) DoubleCheck.provider(new AuthModuleFactory(retrofitProvider, 1));
        this.catalogRepository = (Provider) DoubleCheck.provider(new CatalogServiceProvider(retrofitProvider, 0));
        // RetrofitServiceFactory backs this field with argument 2 and mediaFileUploadRepository
        // with argument 0, each with its own cache.
        this.shopRepository = (Provider) DoubleCheck.provider(new RetrofitServiceFactory(retrofitProvider, 2));
        // A second ShopApi provider from a different factory, so its cached instance is separate
        // from shopRepository's.
        this.shopProductRepository = (Provider) DoubleCheck.provider(new AddressesProvider(retrofitProvider, 2));
        // Several factories share the simple name ServiceFactory, so they are fully qualified.
        this.pickupPointRepository = (Provider) DoubleCheck.provider(new PickupPointApiProvider(retrofitProvider));
        this.orderRepository = (Provider) DoubleCheck.provider(new di.ServiceProvider(retrofitProvider, 0));
        this.profileRepository = (Provider) DoubleCheck.provider(new app.di11.ServiceFactory(retrofitProvider, 2));
        this.promotionSource = (Provider) DoubleCheck.provider(new PromotionProvider(retrofitProvider, 0));
        this.commonRepository = (Provider) DoubleCheck.provider(new ru.dalvoza.data.common.ServiceProvider(retrofitProvider, 0));
        this.orderStorage = (Provider) DoubleCheck.provider(new AuthDependencyProvider(retrofitProvider, 2));
        this.importantDatesRepository = (Provider) DoubleCheck.provider(new ImportantDatesApiProvider(retrofitProvider));
        this.mediaFileUploadRepository = (Provider) DoubleCheck.provider(new RetrofitServiceFactory(retrofitProvider, 0));
    }

    /**
     * Forwarding getters like this one hold no state. Each call asks the common component again
     * and throws if it returns null, so they return whatever that component supplies rather than a
     * value cached here.
     */
    @Override
    public final Logger2 getAccountRepository() {
        Logger2 qcApi = commonComponent.getAccountRepository();
        Preconditions.checkNotNullFromComponent(qcApi);
        return qcApi;
    }


    @Override
    public final CompanyDataSource getAppSettings() {
        CompanyDataSource companyDataSource = commonComponent.getAppSettings();
        Preconditions.checkNotNullFromComponent(companyDataSource);
        return companyDataSource;
    }

    /**
     * Returns the cached OrderCheckoutApi from orderStorage. This differs from
     * getOrderRepository(), which forwards the common component's OrderApi on every call.
     */
    @Override
    public final OrderCheckoutApi getOrderApi() {
        return orderStorage.get();
    }

    @Override
    public final ImportantDatesLocalSource getImportantDatesRepository() {
        return importantDatesRepository.get();
    }

    /**
     * Built from AuthDependencyProvider with argument 2. Although declared here, it is assigned in
     * the constructor like the other final provider fields.
     */
    public final Provider<OrderCheckoutApi> orderStorage;

    @Override
    public final ApplicationInfo getOrderStore() {
        ApplicationInfo applicationInfo = commonComponent.getOrderStore();
        Preconditions.checkNotNullFromComponent(applicationInfo);
        return applicationInfo;
    }

    @Override
    public final RxHolder getRxScheduler() {
        RxHolder rxHolder = commonComponent.getRxScheduler();
        Preconditions.checkNotNullFromComponent(rxHolder);
        return rxHolder;
    }

    @Override
    public final NetworkClient2 getApiService() {
        NetworkClient2 networkClient = commonComponent.getApiService();
        Preconditions.checkNotNullFromComponent(networkClient);
        return networkClient;
    }

    /**
     * Built on the first call through PromotionProvider with argument 0 and reused afterwards.
     */
    @Override
    public final PromotionApi getPromotionSource() {
        return promotionSource.get();
    }

    /**
     * Returns the GeoApi cached in commonRepository, which comes from the common package's
     * ServiceProvider with argument 0. It is not a pass-through to the common component.
     */
    @Override
    public final GeoApi getCommonRepository() {
        return commonRepository.get();
    }

    public final Provider<PromotionApi> promotionSource;

    @Override
    public final DeviceRegistrationStorage getRegistrationService() {
        DeviceRegistrationStorage registrationStorage = commonComponent.getRegistrationService();
        Preconditions.checkNotNullFromComponent(registrationStorage);
        return registrationStorage;
    }

    /**
     * Cached GeoApi provider; it is unrelated to the commonComponent field despite the shared word
     * in its name.
     */
    public final Provider<GeoApi> commonRepository;

    /**
     * Built from RetrofitServiceFactory with argument 0 on the first
     * getMediaFileUploadRepository() call.
     */
    public final Provider<MediaFileApi> mediaFileUploadRepository;

    /**
     * Returns the same Retrofit the repository factories use, because RetrofitProvider also calls
     * commonComponent.getRetrofit(). getSubscriptionApi() and getNotificationsApi() build their
     * services from it as well.
     */
    @Override
    public final Retrofit getRetrofit() {
        Retrofit retrofit = commonComponent.getRetrofit();
        Preconditions.checkNotNullFromComponent(retrofit);
        return retrofit;
    }
    public final Provider<ShopApi> shopRepository;

    @Override
    public final ShopApi getShopSource() {
        return shopRepository.get();
    }

    @Override
    public final JsonSerializer getLocalStore() {
        JsonSerializer jsonSerializer = commonComponent.getLocalStore();
        Preconditions.checkNotNullFromComponent(jsonSerializer);
        return jsonSerializer;
    }

    @Override
    public final SentryCrashReporter getProductStore() {
        SentryCrashReporter crashReporter = commonComponent.getProductStore();
        Preconditions.checkNotNullFromComponent(crashReporter);
        return crashReporter;
    }

    @Override
    public final Logger2.LoggerFactory getAccountStore() {
        Logger2.LoggerFactory loggerFactory = commonComponent.getAccountStore();
        Preconditions.checkNotNullFromComponent(loggerFactory);
        return loggerFactory;
    }

    @Override
    public final OrderApi getOrderRepository() {
        OrderApi orderApi = commonComponent.getOrderRepository();
        Preconditions.checkNotNullFromComponent(orderApi);
        return orderApi;
    }

    @Override
    public final HttpClient getSessionStore() {
        HttpClient httpClient = commonComponent.getSessionStore();
        Preconditions.checkNotNullFromComponent(httpClient);
        return httpClient;
    }

    /**
     * Assigned in the constructor from AddressesProvider with argument 2, and served only by
     * getProductRepository().
     */
    public final Provider<ShopApi> shopProductRepository;

    @Override
    public final DeviceRegistrationApi getRegistrationRepository() {
        DeviceRegistrationApi registrationApi = commonComponent.getRegistrationRepository();
        Preconditions.checkNotNullFromComponent(registrationApi);
        return registrationApi;
    }

    @Override
    public final Context getContext() {
        Context context = commonComponent.getContext();
        Preconditions.checkNotNullFromComponent(context);
        return context;
    }

    @Override
    public final CrashReporter getFeatureFlags() {
        CrashReporter crashReporter = commonComponent.getFeatureFlags();
        Preconditions.checkNotNullFromComponent(crashReporter);
        return crashReporter;
    }

    /**
     * getShopSource() and this method read different cached providers, so they can return two
     * different ShopApi objects.
     */
    public final ShopApi getProductRepository() {
        return shopProductRepository.get();
    }

    @Override
    public final KeyValueStorage getStorage() {
        KeyValueStorage storage = commonComponent.getStorage();
        Preconditions.checkNotNullFromComponent(storage);
        return storage;
    }

    @Override
    public final LocationPlatformAdapter getTracker() {
        LocationPlatformAdapter locationAdapter = commonComponent.getTracker();
        Preconditions.checkNotNullFromComponent(locationAdapter);
        return locationAdapter;
    }

    @Override
    public final PlatformServicesTypeSource getCacheManager() {
        PlatformServicesTypeSource servicesTypeSource = commonComponent.getCacheManager();
        Preconditions.checkNotNullFromComponent(servicesTypeSource);
        return servicesTypeSource;
    }

    /**
     * The first call builds the CartApi through AuthModuleFactory with argument 1. DoubleCheck
     * locks during that first build, so concurrent first callers still end up sharing one
     * instance.
     */
    @Override
    public final CartApi getCartRepository() {
        return cartRepository.get();
    }

    @Override
    public final DeviceIdentifiersSource getNotifications() {
        DeviceIdentifiersSource identifiersSource = commonComponent.getNotifications();
        Preconditions.checkNotNullFromComponent(identifiersSource);
        return identifiersSource;
    }

    @Override
    public final InAppUpdater getInAppUpdater() {
        InAppUpdater updater = commonComponent.getInAppUpdater();
        Preconditions.checkNotNullFromComponent(updater);
        return updater;
    }

    @Override
    public final SchedulerProvider getSchedulers() {
        SchedulerProvider schedulerProvider = commonComponent.getSchedulers();
        Preconditions.checkNotNullFromComponent(schedulerProvider);
        return schedulerProvider;
    }

    @Override
    public final PushTokenRepository getPermissions() {
        PushTokenRepository pushTokenRepository = commonComponent.getPermissions();
        Preconditions.checkNotNullFromComponent(pushTokenRepository);
        return pushTokenRepository;
    }

    @Override
    public final LocationSource getAnalyticsTracker() {
        LocationSource locationSource = commonComponent.getAnalyticsTracker();
        Preconditions.checkNotNullFromComponent(locationSource);
        return locationSource;
    }

    @Override
    public final RegionHolder getRegionHolder() {
        RegionHolder holder = commonComponent.getRegionHolder();
        Preconditions.checkNotNullFromComponent(holder);
        return holder;
    }

    @Override
    public final SettingsFlowProvider getLocationProvider() {
        SettingsFlowProvider settingsFlowProvider = commonComponent.getLocationProvider();
        Preconditions.checkNotNullFromComponent(settingsFlowProvider);
        return settingsFlowProvider;
    }

    @Override
    public final SharedPreferences getPreferences() {
        SharedPreferences preferences = commonComponent.getPreferences();
        Preconditions.checkNotNullFromComponent(preferences);
        return preferences;
    }

    /**
     * Built once from CatalogServiceProvider with argument 0, then returned from the cache.
     */
    @Override
    public final CatalogApi getCatalogRepository() {
        return catalogRepository.get();
    }

    @Override
    public final AuthApi getAuthRepository() {
        AuthApi authApi = commonComponent.getAuthRepository();
        Preconditions.checkNotNullFromComponent(authApi);
        return authApi;
    }

    @Override
    public final Gson getGson() {
        Gson gson = commonComponent.getGson();
        Preconditions.checkNotNullFromComponent(gson);
        return gson;
    }

    @Override
    public final ProfileApi getProfileRepository() {
        return profileRepository.get();
    }

    @Override
    public final PickupPointApi getPickupPointRepository() {
        // PickupPointApiProvider would create a new service on each of its own get() calls, but
        // the DoubleCheck wrapper invokes it only once, so this always returns the same
        // PickupPointApi.
        return pickupPointRepository.get();
    }

    @Override
    public final AddressesApi getAddressesRepository() {
        // Built from AddressesProvider with argument 0; the instance is separate from the ShopApi
        // the same factory class yields for shopProductRepository.
        return addressesRepository.get();
    }

    @Override
    public final MediaFileApi getMediaFileUploadRepository() {
        return mediaFileUploadRepository.get();
    }

    @Override
    public final AuthEvents getAuthSession() {
        AuthEvents authEvents = commonComponent.getAuthSession();
        Preconditions.checkNotNullFromComponent(authEvents);
        return authEvents;
    }

    @Override
    public final ComponentData getSettingsProvider() {
        ComponentData diCommon = commonComponent.getSettingsProvider();
        Preconditions.checkNotNullFromComponent(diCommon);
        return diCommon;
    }

    /**
     * The same sellers API as getSellerApi(); getOrderRepository() returns the OrderApi.
     */
    public final SellersApi getOrderRepositoryProvider() {
        // This reads the same DoubleCheck-cached provider as getSellerApi(), so once built, both
        // methods return the identical object.
        return orderRepository.get();
    }

    /**
     * The in-memory cache of shops, one per graph.
     */
    public final ShopsSource shopsSource = new ShopsSource();

    /**
     * Returns the field directly. Field initializers run before the constructor body, so this
     * never returns null, and every caller of this component shares the one ShopsSource and
     * whatever it holds.
     */
    @Override
    public final ShopsSource getShopsSource() {
        return shopsSource;
    }

    // Retrofit services the domain graph asks for; each call creates the service from the shared
    // Retrofit.
    @Override
    public final SubscriptionApi getSubscriptionApi() {
        // The Retrofit is obtained through getRetrofit(), so a null from the common component
        // throws here before create is reached.
        return getRetrofit().create(SubscriptionApi.class);
    }

    @Override
    public final NotificationsApi getNotificationsApi() {
        return getRetrofit().create(NotificationsApi.class);
    }

    @Override
    public final SellersApi getSellerApi() {
        return orderRepository.get();
    }
}
