package app.di;

import app.location2.AddressRepository;
import app.location2.LocationErrorResolver;

import app.biometric.BiometricDataSource;

import app.cache.CacheStore;

import app.core.CompanyDataSource;
import app.core.HttpClient;

import app.crash.SentryCrashReporter;

import app.database.DatabaseHelper;

import app.device.DeviceIdentifiersSource;

import app.info.ApplicationInfo2;

import app.json.JsonSerializer;

import app.locationplatform.LocationPlatformAdapter;
import app.locationplatform.LocationSource;

import logging.Logger2;

import app.media.MediaFileDataSource;

import delivery2.DeliveryPackagingDataSource;

import app.platform.PlatformServicesTypeSource;

import app.promotion.PromotionDataSource;

import app.push.PushTokenRepository;

import app.reporting.CrashReporter;

import app.navigation.resolve.ResolvableResultHandler;

import app.returns.ReturnsDataSource;

import app.settings.SettingsFlowProvider;

import app.share.ReferralRepository;

import app.shipping.ShippingRegistryRepository;

import app.subscriptions.SubscriptionStore;

import app.time.TimeProvider;

import transactions.TransactionRepository;

import app.userstorage.UserStorage;

import app.longvalue.LongValueHolder;

import delivery.DeliveryDataSource2;

import android.content.Context;

import androidx.compose.runtime.s0_2;

import com.google.gson.Gson;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.data.common.ValueSource;
import ru.dalvoza.data.di.common.ProviderComponent;
import ru.dalvoza.device.registration.domain.DeviceIdentifiers;
import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.domain.auth.AuthUseCase;
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource;
import ru.dalvoza.domain.cart.CartDataSource;
import ru.dalvoza.domain.catalog.CatalogDataSource;
import ru.dalvoza.domain.check.CheckDataSource;
import ru.dalvoza.domain.common.CommonDataSource;
import ru.dalvoza.domain.delivery.DeliveryDataSource;
import ru.dalvoza.domain.order.OrderApi;
import ru.dalvoza.domain.order.OrderRepository2;
import ru.dalvoza.domain.order.OrderRequests;
import ru.dalvoza.domain.permissions.PermissionsDataSource;
import ru.dalvoza.domain.profile.ProfileRepository2;
import ru.dalvoza.domain.profile.employee.ProfileDataSource;
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource;
import ru.dalvoza.domain.registration.employee.EmployeeDeviceRegistrationDataSource;
import ru.dalvoza.domain.shipment.ShipmentDataSource;
import ru.dalvoza.domain.shop.ShopsDataSource;
import ru.dalvoza.domain.task.TaskDataSource;
import ru.dalvoza.location.LocationProvider;
import ru.dalvoza.platform.inappupdate.InAppUpdater;

// Exposes the dependencies of the wrapped components, rejecting null results.
public final class DelegatingAppComponent implements AppComponent, app.core.AppComponent {

    /**
     * Supplies most repositories and platform services: cart, catalog, common, profile, auth,
     * order, shop, location, push token, remote config, device registration and identifiers, crash
     * reporter and in-app updater.
     */
    public final app.di2.DomainComponent dataComponent;
    /**
     * Supplies the employee-side sources: employee profile, auth and registration, delivery, task,
     * shipment, check, order logic, subscriptions and the time provider, among others.
     */
    public final app.di.employee.EmployeeComponent domainComponent;
    /**
     * Used only by getAnalytics.
     */
    public final ru.dalvoza.di.FeatureDependencies diComponent;
    /**
     * Used only by getPermissions and getStorage.
     */
    public final ProviderComponent providerComponent;
    /**
     * Supplies the app-wide objects this class re-exports: Context, Gson, Rx schedulers and
     * scheduler provider, logging, HTTP client, JSON serializer and crash reporting.
     */
    public final app.core.AppComponent parentComponent;

    /**
     * The parameter types are all distinct, so swapped arguments fail to compile. parentComponent
     * accepts any app.core.AppComponent, which includes an instance of this class.
     */
    public DelegatingAppComponent(app.core.AppComponent parentComponent, app.di2.DomainComponent dataComponent, app.di.employee.EmployeeComponent domainComponent, ru.dalvoza.di.FeatureDependencies diComponent,
        ProviderComponent providerComponent) {
        this.dataComponent = dataComponent;
        this.domainComponent = domainComponent;
        this.diComponent = diComponent;
        this.providerComponent = providerComponent;
        this.parentComponent = parentComponent;
    }

    /**
     * Each getter forwards to exactly one wrapped component and calls s0_2.e on the result before
     * returning it. getAnalytics and getAuthRepository depart from this pattern, as noted at each.
     */
    @Override
    public final app.geo.DistanceCalculator getCartStorage() {
        app.geo.DistanceCalculator distanceCalculator = dataComponent.getCartDomain();
        s0_2.e(distanceCalculator);
        return distanceCalculator;
    }

    @Override
    public final ProfileDataSource getEmployeeProfile() {
        ProfileDataSource profileDataSource = domainComponent.getEmployeeProfile();
        s0_2.e(profileDataSource);
        return profileDataSource;
    }

    @Override
    public final MediaFileDataSource getPreferences() {
        MediaFileDataSource mediaFileDataSource = dataComponent.getAddressesDomain();
        s0_2.e(mediaFileDataSource);
        return mediaFileDataSource;
    }

    @Override
    public final Logger2 getCheckoutFlow() {
        Logger2 logger = parentComponent.getCheckoutFlow();
        s0_2.e(logger);
        return logger;
    }

    @Override
    public final CompanyDataSource getAppRouter() {
        CompanyDataSource companyDataSource = parentComponent.getAppRouter();
        s0_2.e(companyDataSource);
        return companyDataSource;
    }

    @Override
    public final EmployeeAuthDataSource getEmployeeAuth() {
        EmployeeAuthDataSource employeeAuthDataSource = domainComponent.getEmployeeAuth();
        s0_2.e(employeeAuthDataSource);
        return employeeAuthDataSource;
    }

    @Override
    public final ApplicationInfo2 getOrderRepository() {
        ApplicationInfo2 applicationInfo = parentComponent.getOrderRepository();
        s0_2.e(applicationInfo);
        return applicationInfo;
    }

    @Override
    public final DeliveryDataSource getDeliveryDataSource() {
        DeliveryDataSource source = domainComponent.getDeliveryDataSource();
        s0_2.e(source);
        return source;
    }

    @Override
    public final TaskDataSource getTaskDataSource() {
        TaskDataSource source = domainComponent.getTaskDataSource();
        s0_2.e(source);
        return source;
    }

    /**
     * RxHolder comes from parentComponent, as does the SchedulerProvider in
     * getRxSchedulerProvider.
     */
    @Override
    public final RxHolder getRxSchedulers() {
        RxHolder rxHolder = parentComponent.getRxSchedulers();
        s0_2.e(rxHolder);
        return rxHolder;
    }

    @Override
    public final EmployeeDeviceRegistrationDataSource getEmployeeRegistration() {
        EmployeeDeviceRegistrationDataSource registrationDataSource = domainComponent.getEmployeeRegistration();
        s0_2.e(registrationDataSource);
        return registrationDataSource;
    }

    @Override
    public final ShipmentDataSource getShipmentDataSource() {
        ShipmentDataSource source = domainComponent.getShipmentDataSource();
        s0_2.e(source);
        return source;
    }

    @Override
    public final CacheStore getCacheStore() {
        // The catalog cache and the catalog repository come from two separate dataComponent calls,
        // getCatalogDomain and getCatalogDomainRepository.
        CacheStore cacheStore = dataComponent.getCatalogDomain();
        s0_2.e(cacheStore);
        return cacheStore;
    }

    @Override
    public final CatalogDataSource getCatalogRepository() {
        CatalogDataSource catalogDataSource = dataComponent.getCatalogDomainRepository();
        s0_2.e(catalogDataSource);
        return catalogDataSource;
    }

    @Override
    public final CommonDataSource getCommonRepository() {
        CommonDataSource commonDataSource = dataComponent.getCommonDomain();
        s0_2.e(commonDataSource);
        return commonDataSource;
    }

    @Override
    public final DatabaseHelper getDatabaseHelper() {
        DatabaseHelper databaseHelper = dataComponent.getDeviceRegistrationSource();
        s0_2.e(databaseHelper);
        return databaseHelper;
    }

    @Override
    public final PromotionDataSource getApiService() {
        PromotionDataSource promotionDataSource = dataComponent.getFeatureDomain();
        s0_2.e(promotionDataSource);
        return promotionDataSource;
    }

    @Override
    public final DeliveryDataSource2 getPermissionChecker() {
        DeliveryDataSource2 deliveryDataSource = domainComponent.getPermissionChecker();
        s0_2.e(deliveryDataSource);
        return deliveryDataSource;
    }

    @Override
    public final DeviceIdentifiers getDeviceRegistration() {
        DeviceIdentifiers deviceIdentifiers = dataComponent.getDeviceRegistrationDomain();
        s0_2.e(deviceIdentifiers);
        return deviceIdentifiers;
    }

    @Override
    public final ShopsDataSource getShopRepository() {
        ShopsDataSource shopsDataSource = dataComponent.getShopDomain();
        s0_2.e(shopsDataSource);
        return shopsDataSource;
    }

    @Override
    public final LongValueHolder getLongValueHolder() {
        LongValueHolder longValueHolder = domainComponent.getLongValueHolder();
        s0_2.e(longValueHolder);
        return longValueHolder;
    }

    @Override
    public final JsonSerializer getImageLoader() {
        JsonSerializer jsonSerializer = parentComponent.getImageLoader();
        s0_2.e(jsonSerializer);
        return jsonSerializer;
    }

    @Override
    public final SentryCrashReporter getPhotoPicker() {
        SentryCrashReporter crashReporter = parentComponent.getPhotoPicker();
        s0_2.e(crashReporter);
        return crashReporter;
    }

    @Override
    public final OrderApi getOrderLogic() {
        OrderApi orderApi = domainComponent.getOrderLogic();
        s0_2.e(orderApi);
        return orderApi;
    }

    @Override
    public final Logger2.LoggerFactory getDeepLinkRouter() {
        Logger2.LoggerFactory loggerFactory = parentComponent.getDeepLinkRouter();
        s0_2.e(loggerFactory);
        return loggerFactory;
    }

    @Override
    public final HttpClient getNavigator() {
        HttpClient httpClient = parentComponent.getNavigator();
        s0_2.e(httpClient);
        return httpClient;
    }

    @Override
    public final TimeProvider getTimeProvider() {
        TimeProvider timeProvider = domainComponent.getTimeProvider();
        s0_2.e(timeProvider);
        return timeProvider;
    }

    @Override
    public final AddressRepository getUserPrefs() {
        AddressRepository addressRepository = dataComponent.getAddressesSource();
        s0_2.e(addressRepository);
        return addressRepository;
    }

    @Override
    public final ProfileRepository2 getProfileRepository() {
        ProfileRepository2 profileRepository = dataComponent.getProfileDomain();
        s0_2.e(profileRepository);
        return profileRepository;
    }

    /**
     * Wraps the source in a new AuthUseCase on every call, so two calls give two distinct use-case
     * objects. s0_2.e is applied to the source, not to the wrapper.
     */
    @Override
    public final AuthUseCase getAuthRepository() {
        AuthDataSource authDataSource = dataComponent.getAuthDomain();
        s0_2.e(authDataSource);
        return new AuthUseCase(authDataSource);
    }

    @Override
    public final Context getContext() {
        // The Context comes from parentComponent; this class holds none of its own.
        Context context = parentComponent.getContext();
        s0_2.e(context);
        return context;
    }

    @Override
    public final CrashReporter getCrashReporter() {
        CrashReporter crashReporter = dataComponent.getCrashReporter();
        s0_2.e(crashReporter);
        return crashReporter;
    }

    @Override
    public final PermissionsDataSource getPermissions() {
        // One of the two getters backed by providerComponent.
        PermissionsDataSource permissionsDataSource = providerComponent.getPermissions();
        s0_2.e(permissionsDataSource);
        return permissionsDataSource;
    }

    @Override
    public final CartDataSource getCartRepository() {
        CartDataSource cartDataSource = dataComponent.getCartDomainRepository();
        s0_2.e(cartDataSource);
        return cartDataSource;
    }

    @Override
    public final ReferralRepository getUploadRepository() {
        ReferralRepository referralRepository = domainComponent.getUploadRepository();
        s0_2.e(referralRepository);
        return referralRepository;
    }

    @Override
    public final LocationProvider getLocation() {
        LocationProvider locationProvider = dataComponent.getLocation();
        s0_2.e(locationProvider);
        return locationProvider;
    }

    @Override
    public final LocationPlatformAdapter getLocationAdapter() {
        LocationPlatformAdapter locationAdapter = dataComponent.getLocationAdapter();
        s0_2.e(locationAdapter);
        return locationAdapter;
    }

    @Override
    public final PlatformServicesTypeSource getPlatformType() {
        PlatformServicesTypeSource platformType = dataComponent.getPlatformType();
        s0_2.e(platformType);
        return platformType;
    }

    @Override
    public final DeviceIdentifiersSource getDeviceIdentifiers() {
        DeviceIdentifiersSource deviceIdentifiers = dataComponent.getDeviceIdentifiers();
        s0_2.e(deviceIdentifiers);
        return deviceIdentifiers;
    }

    @Override
    public final CheckDataSource getCheckRepository() {
        CheckDataSource checkDataSource = domainComponent.getCheckRepository();
        s0_2.e(checkDataSource);
        return checkDataSource;
    }

    @Override
    public final InAppUpdater getInAppUpdater() {
        InAppUpdater updater = dataComponent.getInAppUpdater();
        s0_2.e(updater);
        return updater;
    }

    @Override
    public final DeviceRegistrationDataSource getRegistrationRepository() {
        DeviceRegistrationDataSource registrationDataSource = dataComponent.getRegistrationDomain();
        s0_2.e(registrationDataSource);
        return registrationDataSource;
    }

    @Override
    public final SchedulerProvider getRxSchedulerProvider() {
        SchedulerProvider schedulerProvider = parentComponent.getRxSchedulerProvider();
        s0_2.e(schedulerProvider);
        return schedulerProvider;
    }

    @Override
    public final PushTokenRepository getPushTokenSource() {
        PushTokenRepository pushTokenRepository = dataComponent.getPushTokenSource();
        s0_2.e(pushTokenRepository);
        return pushTokenRepository;
    }

    @Override
    public final DeliveryPackagingDataSource getShopSelector() {
        DeliveryPackagingDataSource packagingDataSource = domainComponent.getShopSelector();
        s0_2.e(packagingDataSource);
        return packagingDataSource;
    }

    @Override
    public final LocationSource getLocationPlatform() {
        LocationSource locationSource = dataComponent.getLocationPlatform();
        s0_2.e(locationSource);
        return locationSource;
    }

    @Override
    public final SettingsFlowProvider getRemoteConfig() {
        SettingsFlowProvider settingsFlowProvider = dataComponent.getRemoteConfig();
        s0_2.e(settingsFlowProvider);
        return settingsFlowProvider;
    }

    @Override
    public final ShippingRegistryRepository getDeliveryRepository() {
        ShippingRegistryRepository registryRepository = domainComponent.getDeliveryRepository();
        s0_2.e(registryRepository);
        return registryRepository;
    }

    @Override
    public final ReturnsDataSource getDeliveryCalculator() {
        ReturnsDataSource returnsDataSource = domainComponent.getDeliveryCalculator();
        s0_2.e(returnsDataSource);
        return returnsDataSource;
    }

    /**
     * Returns provideDependencies() directly, with no s0_2.e call, so whatever it returns reaches
     * the caller as is.
     */
    @Override
    public final app.analytics2.EventSink getAnalytics() {
        return diComponent.provideDependencies();
    }

    @Override
    public final TransactionRepository getSecureStorage() {
        TransactionRepository transactionRepository = domainComponent.getSecureStorage();
        s0_2.e(transactionRepository);
        return transactionRepository;
    }

    @Override
    public final OrderRequests getTaskRepository() {
        OrderRequests orderRequests = dataComponent.getOrderDomain();
        s0_2.e(orderRequests);
        return orderRequests;
    }

    @Override
    public final OrderRepository2 getOrderFlow() {
        OrderRepository2 orderRepository = dataComponent.getOrderDomainRepository();
        s0_2.e(orderRepository);
        return orderRepository;
    }

    @Override
    public final UserStorage getFeatureFlags() {
        UserStorage userStorage = dataComponent.getAbDomain();
        s0_2.e(userStorage);
        return userStorage;
    }

    /**
     * Obtained as a ResolvableResultHandler and returned as the LocationErrorResolver the
     * interface declares; this compiles only because the handler type is assignable to it.
     */
    @Override
    public final LocationErrorResolver getStorage() {
        ResolvableResultHandler resultHandler = providerComponent.getResolvableResultHandler();
        s0_2.e(resultHandler);
        return resultHandler;
    }

    @Override
    public final SubscriptionStore getSubscriptionStore() {
        SubscriptionStore subscriptionStore = domainComponent.getSubscriptionStore();
        s0_2.e(subscriptionStore);
        return subscriptionStore;
    }

    @Override
    public final Gson getGson() {
        Gson gson = parentComponent.getGson();
        s0_2.e(gson);
        return gson;
    }

    /**
     * Same getAuthDomain source as getAuthRepository, returned without the AuthUseCase wrapper.
     */
    @Override
    public final AuthDataSource getAuthRepository2() {
        AuthDataSource authDataSource = dataComponent.getAuthDomain();
        s0_2.e(authDataSource);
        return authDataSource;
    }

    @Override
    public final BiometricDataSource getShopClient() {
        BiometricDataSource biometricDataSource = domainComponent.getShopClient();
        s0_2.e(biometricDataSource);
        return biometricDataSource;
    }

    @Override
    public final ValueSource getBatchUploader() {
        ValueSource valueSource = dataComponent.getCommonStore();
        s0_2.e(valueSource);
        return valueSource;
    }
}
