/*
 * Implements app.di.AppComponent and core.AppComponent by forwarding each getter to one of five
 * component references. The references are passed to the constructor and kept in final fields. No
 * other state exists and nothing is cached, so calls may come in any order and each call asks the
 * wrapped component again. parentComponent supplies app-wide services, dataComponent and
 * domainComponent supply most data sources, providerComponent supplies the permissions source and
 * a result handler, and diComponent supplies only the analytics sink. The methods at the end, plus
 * context() and schedulers(), answer under other interface names by calling the primary getters,
 * so they share those getters' null checks.
 */
package app.di;

import app.location2.AddressRepository;
import app.location2.LocationErrorResolver;

import biometric.BiometricDataSource;

import catalogdomain.CatalogDomain;

import settings.CompanyDataSource;
import core.HttpClient;

import reporting.SentryCrashReporter;

import db.PushTokenDataSource;

import appinfo.ApplicationInfo;

import json.JsonSerializer;

import locationplatform.LocationPlatformAdapter;
import locationplatform.LocationSource;

import logging.Logger2;

import media.MediaFileDataSource;

import delivery2.DeliveryPackagingDataSource;

import platformtype.PlatformServicesTypeSource;

import app.promotion.PromotionDataSource;

import app.push.PushTokenRepository;

import crash.CrashReporter;

import app.navigation.resolve.ResolvableResultHandler;

import app.returns.ReturnsDataSource;

import app.settings.SettingsFlowProvider;

import app.share.ReferralRepository;

import app.shipping.ShippingRegistryRepository;

import app.subscriptions.SubscriptionStore;

import app.time.TimeProvider;

import transactions.TransactionRepository;

import storage.UserStorage;

import app.longvalue.LongValueHolder;

import delivery.DeliveryDataSource2;

import android.content.Context;

import dagger.internal.Preconditions;

import com.google.gson.Gson;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.data.common.ValueSource;
import ru.dalvoza.data.di.common.CommonDependencies;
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
public final class DelegatingAppComponent implements AppComponent, core.AppComponent {

    /**
     * Backs 28 getters, more than any other field: distance calculator, media files, catalog,
     * common, push-token, promotion, device identifiers, shops, addresses, profile, auth, crash
     * reporter, cart, location, platform type, in-app updater, registration, remote config,
     * orders, user storage and value source.
     */
    public final app.di2.DomainComponent dataComponent;
    /**
     * Backs 19 getters: employee profile, auth, registration and shops, plus delivery, task,
     * shipment, order API, time, referral, check, packaging, shipping registry, returns,
     * transactions, subscriptions, biometrics and the long-value holder.
     */
    public final app.di.employee.EmployeeComponent domainComponent;
    /**
     * Read only by getAnalytics, the one getter whose result is not null-checked here.
     */
    public final ru.dalvoza.di.FeatureDependencies diComponent;
    /**
     * Read only by getPermissions and getStorage, through its permissionsDataSource() and
     * resultHandler() methods.
     */
    public final CommonDependencies providerComponent;
    /**
     * Supplies shared infrastructure: context, logger and logger factory, company data,
     * application info, Rx holder, schedulers, JSON serializer, Gson, HTTP client and the Sentry
     * crash reporter. Because it is typed as core.AppComponent, another DelegatingAppComponent can
     * sit here. Each such call then passes through that instance's own getter and null check
     * first.
     */
    public final core.AppComponent parentComponent;

    /**
     * The parameter types are all distinct, so swapped arguments fail to compile. parentComponent
     * accepts any core.AppComponent, which includes an instance of this class.
     */
    public DelegatingAppComponent(core.AppComponent parentComponent, app.di2.DomainComponent dataComponent, app.di.employee.EmployeeComponent domainComponent, ru.dalvoza.di.FeatureDependencies diComponent,
        CommonDependencies providerComponent) {
        // The references are stored without null checks, so a null component shows up only as a
        // NullPointerException when a getter that reads it is first called. Nothing is read here,
        // so the assignment order does not matter.
        this.dataComponent = dataComponent;
        this.domainComponent = domainComponent;
        this.diComponent = diComponent;
        this.providerComponent = providerComponent;
        this.parentComponent = parentComponent;
    }

    /**
     * Each getter forwards to exactly one wrapped component and calls
     * Preconditions.checkNotNullFromComponent on the result before returning it. getAnalytics and
     * getAuthRepository depart from this pattern, as noted at each.
     */
    @Override
    public final app.geo.DistanceCalculator getCartStorage() {
        // Preconditions.checkNotNullFromComponent throws NullPointerException on null, so a value
        // that reaches the return is non-null. The return type and the wrapped getter, not this
        // method's name, show what is handed out: getCartStorage returns dataComponent's distance
        // calculator.
        app.geo.DistanceCalculator distanceCalculator = dataComponent.getDistanceCalculator();
        Preconditions.checkNotNullFromComponent(distanceCalculator);
        return distanceCalculator;
    }

    @Override
    public final ProfileDataSource getEmployeeProfile() {
        // The employee profile comes from domainComponent. The other profile object,
        // ProfileRepository2 from getProfileRepository, comes from dataComponent.
        ProfileDataSource profileDataSource = domainComponent.getEmployeeProfile();
        Preconditions.checkNotNullFromComponent(profileDataSource);
        return profileDataSource;
    }

    @Override
    public final MediaFileDataSource getPreferences() {
        MediaFileDataSource mediaFileDataSource = dataComponent.getMediaFileDataSource();
        Preconditions.checkNotNullFromComponent(mediaFileDataSource);
        return mediaFileDataSource;
    }

    @Override
    public final Logger2 getLogger() {
        // Both logging objects come from parentComponent, since getLoggerFactory reads the same
        // component, so the logger and its factory share one source.
        Logger2 logger = parentComponent.getLogger();
        Preconditions.checkNotNullFromComponent(logger);
        return logger;
    }

    @Override
    public final CompanyDataSource getCompanyDataSource() {
        CompanyDataSource companyDataSource = parentComponent.getCompanyDataSource();
        Preconditions.checkNotNullFromComponent(companyDataSource);
        return companyDataSource;
    }

    @Override
    public final EmployeeAuthDataSource getEmployeeAuth() {
        EmployeeAuthDataSource employeeAuthDataSource = domainComponent.getEmployeeAuth();
        Preconditions.checkNotNullFromComponent(employeeAuthDataSource);
        return employeeAuthDataSource;
    }

    @Override
    public final ApplicationInfo getApplicationInfo() {
        ApplicationInfo applicationInfo = parentComponent.getApplicationInfo();
        Preconditions.checkNotNullFromComponent(applicationInfo);
        return applicationInfo;
    }

    @Override
    public final DeliveryDataSource getDeliveryDataSource() {
        // DeliveryDataSource here and DeliveryDataSource2 from getPermissionChecker are distinct
        // types. Both are read from domainComponent through different getters.
        DeliveryDataSource source = domainComponent.getDeliveryDataSource();
        Preconditions.checkNotNullFromComponent(source);
        return source;
    }

    @Override
    public final TaskDataSource getTaskDataSource() {
        TaskDataSource source = domainComponent.getTaskDataSource();
        Preconditions.checkNotNullFromComponent(source);
        return source;
    }

    @Override
    public final RxHolder getRxHolder() {
        RxHolder rxHolder = parentComponent.getRxHolder();
        Preconditions.checkNotNullFromComponent(rxHolder);
        return rxHolder;
    }

    @Override
    public final EmployeeDeviceRegistrationDataSource getEmployeeRegistration() {
        // The employee registration source comes from domainComponent.
        // DeviceRegistrationDataSource from getRegistrationRepository is a separate type read from
        // dataComponent.
        EmployeeDeviceRegistrationDataSource registrationDataSource = domainComponent.getEmployeeRegistration();
        Preconditions.checkNotNullFromComponent(registrationDataSource);
        return registrationDataSource;
    }

    @Override
    public final ShipmentDataSource getShipmentDataSource() {
        ShipmentDataSource source = domainComponent.getShipmentDataSource();
        Preconditions.checkNotNullFromComponent(source);
        return source;
    }

    @Override
    public final CatalogDomain getCacheStore() {
        // getCacheStore and getCatalogRepository call two different dataComponent getters,
        // getCatalogDomain and getCatalogDomainRepository, and return different types. The aliases
        // with those names at the end route back to these two.
        CatalogDomain cacheStore = dataComponent.getCatalogDomain();
        Preconditions.checkNotNullFromComponent(cacheStore);
        return cacheStore;
    }

    @Override
    public final CatalogDataSource getCatalogRepository() {
        CatalogDataSource catalogDataSource = dataComponent.getCatalogDomainRepository();
        Preconditions.checkNotNullFromComponent(catalogDataSource);
        return catalogDataSource;
    }

    @Override
    public final CommonDataSource getCommonRepository() {
        CommonDataSource commonDataSource = dataComponent.getCommonDomain();
        Preconditions.checkNotNullFromComponent(commonDataSource);
        return commonDataSource;
    }

    @Override
    public final PushTokenDataSource getDatabaseHelper() {
        // PushTokenDataSource comes from getDeviceRegistrationSource. getPushTokenSource returns
        // the separate PushTokenRepository type, and the two are not interchangeable.
        PushTokenDataSource databaseHelper = dataComponent.getDeviceRegistrationSource();
        Preconditions.checkNotNullFromComponent(databaseHelper);
        return databaseHelper;
    }

    @Override
    public final PromotionDataSource getApiService() {
        PromotionDataSource promotionDataSource = dataComponent.getFeatureDomain();
        Preconditions.checkNotNullFromComponent(promotionDataSource);
        return promotionDataSource;
    }

    @Override
    public final DeliveryDataSource2 getPermissionChecker() {
        DeliveryDataSource2 deliveryDataSource = domainComponent.getPermissionChecker();
        Preconditions.checkNotNullFromComponent(deliveryDataSource);
        return deliveryDataSource;
    }

    @Override
    public final DeviceIdentifiers getDeviceRegistration() {
        // getDeviceRegistration and getDeviceIdentifiers both return DeviceIdentifiers but call
        // different dataComponent getters, so whether they give the same object depends on
        // dataComponent. The alias getDeviceRegistrationDomain follows this method, not
        // getDeviceIdentifiers.
        DeviceIdentifiers deviceIdentifiers = dataComponent.getDeviceRegistrationDomain();
        Preconditions.checkNotNullFromComponent(deviceIdentifiers);
        return deviceIdentifiers;
    }

    @Override
    public final ShopsDataSource getShopRepository() {
        // This ShopsDataSource is the imported domain type, read from dataComponent.
        // getEmployeeShopsDataSource returns app.shops.ShopsDataSource, a different type with the
        // same simple name, from domainComponent.
        ShopsDataSource shopsDataSource = dataComponent.getShopDomain();
        Preconditions.checkNotNullFromComponent(shopsDataSource);
        return shopsDataSource;
    }

    @Override
    public final LongValueHolder getLongValueHolder() {
        LongValueHolder longValueHolder = domainComponent.getLongValueHolder();
        Preconditions.checkNotNullFromComponent(longValueHolder);
        return longValueHolder;
    }

    @Override
    public final JsonSerializer getJsonSerializer() {
        JsonSerializer jsonSerializer = parentComponent.getJsonSerializer();
        Preconditions.checkNotNullFromComponent(jsonSerializer);
        return jsonSerializer;
    }

    @Override
    public final SentryCrashReporter getSentryCrashReporter() {
        // The Sentry reporter comes from parentComponent, while getCrashReporter reads a
        // CrashReporter from dataComponent, so the two crash reporters have separate sources.
        SentryCrashReporter crashReporter = parentComponent.getSentryCrashReporter();
        Preconditions.checkNotNullFromComponent(crashReporter);
        return crashReporter;
    }

    @Override
    public final OrderApi getOrderLogic() {
        // Order objects are split across components. OrderApi comes from domainComponent, while
        // OrderRequests and OrderRepository2 come from dataComponent in getTaskRepository and
        // getOrderFlow.
        OrderApi orderApi = domainComponent.getOrderLogic();
        Preconditions.checkNotNullFromComponent(orderApi);
        return orderApi;
    }

    @Override
    public final Logger2.LoggerFactory getLoggerFactory() {
        Logger2.LoggerFactory loggerFactory = parentComponent.getLoggerFactory();
        Preconditions.checkNotNullFromComponent(loggerFactory);
        return loggerFactory;
    }

    @Override
    public final HttpClient getHttpClient() {
        HttpClient httpClient = parentComponent.getHttpClient();
        Preconditions.checkNotNullFromComponent(httpClient);
        return httpClient;
    }

    @Override
    public final TimeProvider getTimeProvider() {
        TimeProvider timeProvider = domainComponent.getTimeProvider();
        Preconditions.checkNotNullFromComponent(timeProvider);
        return timeProvider;
    }

    @Override
    public final AddressRepository getUserPrefs() {
        AddressRepository addressRepository = dataComponent.getAddressesSource();
        Preconditions.checkNotNullFromComponent(addressRepository);
        return addressRepository;
    }

    @Override
    public final ProfileRepository2 getProfileRepository() {
        ProfileRepository2 profileRepository = dataComponent.getProfileDomain();
        Preconditions.checkNotNullFromComponent(profileRepository);
        return profileRepository;
    }

    /**
     * Wraps the source in a new AuthUseCase on every call, so two calls give two distinct use-case
     * objects. Preconditions.checkNotNullFromComponent is applied to the source, not to the wrapper.
     */
    @Override
    public final AuthUseCase getAuthRepository() {
        AuthDataSource authDataSource = dataComponent.getAuthDomain();
        Preconditions.checkNotNullFromComponent(authDataSource);
        return new AuthUseCase(authDataSource);
    }

    @Override
    public final Context getContext() {
        Context context = parentComponent.getContext();
        Preconditions.checkNotNullFromComponent(context);
        return context;
    }

    @Override
    public final CrashReporter getCrashReporter() {
        CrashReporter crashReporter = dataComponent.getCrashReporter();
        Preconditions.checkNotNullFromComponent(crashReporter);
        return crashReporter;
    }

    @Override
    public final PermissionsDataSource getPermissions() {
        PermissionsDataSource permissionsDataSource = providerComponent.permissionsDataSource();
        Preconditions.checkNotNullFromComponent(permissionsDataSource);
        return permissionsDataSource;
    }

    @Override
    public final CartDataSource getCartRepository() {
        CartDataSource cartDataSource = dataComponent.getCartDomainRepository();
        Preconditions.checkNotNullFromComponent(cartDataSource);
        return cartDataSource;
    }

    @Override
    public final ReferralRepository getUploadRepository() {
        ReferralRepository referralRepository = domainComponent.getUploadRepository();
        Preconditions.checkNotNullFromComponent(referralRepository);
        return referralRepository;
    }

    @Override
    public final LocationProvider getLocation() {
        // LocationProvider, LocationPlatformAdapter and LocationSource each come from their own
        // dataComponent getter, so a caller needing more than one makes separate calls.
        LocationProvider locationProvider = dataComponent.getLocation();
        Preconditions.checkNotNullFromComponent(locationProvider);
        return locationProvider;
    }

    @Override
    public final LocationPlatformAdapter getLocationAdapter() {
        LocationPlatformAdapter locationAdapter = dataComponent.getLocationAdapter();
        Preconditions.checkNotNullFromComponent(locationAdapter);
        return locationAdapter;
    }

    @Override
    public final PlatformServicesTypeSource getPlatformType() {
        PlatformServicesTypeSource platformType = dataComponent.getPlatformType();
        Preconditions.checkNotNullFromComponent(platformType);
        return platformType;
    }

    @Override
    public final DeviceIdentifiers getDeviceIdentifiers() {
        DeviceIdentifiers deviceIdentifiers = dataComponent.getDeviceIdentifiers();
        Preconditions.checkNotNullFromComponent(deviceIdentifiers);
        return deviceIdentifiers;
    }

    @Override
    public final CheckDataSource getCheckRepository() {
        CheckDataSource checkDataSource = domainComponent.getCheckRepository();
        Preconditions.checkNotNullFromComponent(checkDataSource);
        return checkDataSource;
    }

    @Override
    public final InAppUpdater getInAppUpdater() {
        InAppUpdater updater = dataComponent.getInAppUpdater();
        Preconditions.checkNotNullFromComponent(updater);
        return updater;
    }

    @Override
    public final DeviceRegistrationDataSource getRegistrationRepository() {
        DeviceRegistrationDataSource registrationDataSource = dataComponent.getRegistrationDomain();
        Preconditions.checkNotNullFromComponent(registrationDataSource);
        return registrationDataSource;
    }

    @Override
    public final SchedulerProvider getSchedulerProvider() {
        // schedulers() also returns this provider by calling this method, so both names go through
        // the same null check.
        SchedulerProvider schedulerProvider = parentComponent.getSchedulerProvider();
        Preconditions.checkNotNullFromComponent(schedulerProvider);
        return schedulerProvider;
    }

    @Override
    public final PushTokenRepository getPushTokenSource() {
        PushTokenRepository pushTokenRepository = dataComponent.getPushTokenSource();
        Preconditions.checkNotNullFromComponent(pushTokenRepository);
        return pushTokenRepository;
    }

    @Override
    public final DeliveryPackagingDataSource getShopSelector() {
        DeliveryPackagingDataSource packagingDataSource = domainComponent.getShopSelector();
        Preconditions.checkNotNullFromComponent(packagingDataSource);
        return packagingDataSource;
    }

    @Override
    public final LocationSource getLocationPlatform() {
        LocationSource locationSource = dataComponent.getLocationPlatform();
        Preconditions.checkNotNullFromComponent(locationSource);
        return locationSource;
    }

    @Override
    public final SettingsFlowProvider getRemoteConfig() {
        SettingsFlowProvider settingsFlowProvider = dataComponent.getRemoteConfig();
        Preconditions.checkNotNullFromComponent(settingsFlowProvider);
        return settingsFlowProvider;
    }

    @Override
    public final ShippingRegistryRepository getDeliveryRepository() {
        ShippingRegistryRepository registryRepository = domainComponent.getDeliveryRepository();
        Preconditions.checkNotNullFromComponent(registryRepository);
        return registryRepository;
    }

    @Override
    public final ReturnsDataSource getDeliveryCalculator() {
        ReturnsDataSource returnsDataSource = domainComponent.getDeliveryCalculator();
        Preconditions.checkNotNullFromComponent(returnsDataSource);
        return returnsDataSource;
    }

    /**
     * Returns provideDependencies() directly, with no Preconditions.checkNotNullFromComponent call,
     * so whatever it returns reaches the caller as is.
     */
    @Override
    public final app.analytics2.EventSink getAnalytics() {
        return diComponent.provideDependencies();
    }

    @Override
    public final TransactionRepository getSecureStorage() {
        TransactionRepository transactionRepository = domainComponent.getSecureStorage();
        Preconditions.checkNotNullFromComponent(transactionRepository);
        return transactionRepository;
    }

    @Override
    public final OrderRequests getTaskRepository() {
        OrderRequests orderRequests = dataComponent.getOrderDomain();
        Preconditions.checkNotNullFromComponent(orderRequests);
        return orderRequests;
    }

    @Override
    public final OrderRepository2 getOrderFlow() {
        OrderRepository2 orderRepository = dataComponent.getOrderDomainRepository();
        Preconditions.checkNotNullFromComponent(orderRepository);
        return orderRepository;
    }

    @Override
    public final UserStorage getFeatureFlags() {
        UserStorage userStorage = dataComponent.getAbDomain();
        Preconditions.checkNotNullFromComponent(userStorage);
        return userStorage;
    }

    @Override
    public final LocationErrorResolver getStorage() {
        // The handler is read as ResolvableResultHandler and returned as LocationErrorResolver.
        // This compiles only while ResolvableResultHandler is assignable to LocationErrorResolver.
        ResolvableResultHandler resultHandler = providerComponent.resultHandler();
        Preconditions.checkNotNullFromComponent(resultHandler);
        return resultHandler;
    }

    @Override
    public final app.shops.ShopsDataSource getEmployeeShopsDataSource() {
        app.shops.ShopsDataSource shopsDataSource = domainComponent.getEmployeeShopsDataSource();
        Preconditions.checkNotNullFromComponent(shopsDataSource);
        return shopsDataSource;
    }

    @Override
    public final SubscriptionStore getSubscriptionStore() {
        SubscriptionStore subscriptionStore = domainComponent.getSubscriptionStore();
        Preconditions.checkNotNullFromComponent(subscriptionStore);
        return subscriptionStore;
    }


    /**
     * core.CoreComponent's names for the context and the schedulers; the same objects as
     * getContext() and getSchedulerProvider().
     */
    @Override
    public final Context context() {
        // Delegating to getContext keeps the null check in one place, so context() and
        // getContext() cannot return different objects on the same call path.
        return getContext();
    }

    @Override
    public final SchedulerProvider schedulers() {
        return getSchedulerProvider();
    }

    @Override
    public final Gson getGson() {
        // Gson and JsonSerializer are separate objects, both read from parentComponent.
        Gson gson = parentComponent.getGson();
        Preconditions.checkNotNullFromComponent(gson);
        return gson;
    }

    @Override
    public final AuthDataSource getAuthRepository2() {
        // Reads the same dataComponent.getAuthDomain() as getAuthRepository but returns the source
        // itself rather than wrapping it in an AuthUseCase.
        AuthDataSource authDataSource = dataComponent.getAuthDomain();
        Preconditions.checkNotNullFromComponent(authDataSource);
        return authDataSource;
    }

    @Override
    public final BiometricDataSource getShopClient() {
        BiometricDataSource biometricDataSource = domainComponent.getShopClient();
        Preconditions.checkNotNullFromComponent(biometricDataSource);
        return biometricDataSource;
    }

    @Override
    public final ValueSource getBatchUploader() {
        // The ValueSource comes from dataComponent.getCommonStore(). The alias getCommonStore at
        // the end calls back into this method, not into dataComponent directly.
        ValueSource valueSource = dataComponent.getCommonStore();
        Preconditions.checkNotNullFromComponent(valueSource);
        return valueSource;
    }

    // app.di2.DomainComponent's names for the same objects; each returns its getter above.

    @Override
    public final app.geo.DistanceCalculator getDistanceCalculator() {
        // Each alias adds one call and relies on its target getter's null check, so none of them
        // returns null either. Renaming or removing a primary getter breaks its alias at compile
        // time.
        return getCartStorage();
    }

    @Override
    public final MediaFileDataSource getMediaFileDataSource() {
        return getPreferences();
    }

    @Override
    public final CatalogDomain getCatalogDomain() {
        return getCacheStore();
    }

    @Override
    public final CatalogDataSource getCatalogDomainRepository() {
        return getCatalogRepository();
    }

    @Override
    public final CommonDataSource getCommonDomain() {
        return getCommonRepository();
    }

    @Override
    public final PushTokenDataSource getDeviceRegistrationSource() {
        return getDatabaseHelper();
    }

    @Override
    public final PromotionDataSource getFeatureDomain() {
        return getApiService();
    }

    @Override
    public final DeviceIdentifiers getDeviceRegistrationDomain() {
        return getDeviceRegistration();
    }

    @Override
    public final ShopsDataSource getShopDomain() {
        return getShopRepository();
    }

    @Override
    public final AddressRepository getAddressesSource() {
        return getUserPrefs();
    }

    @Override
    public final ProfileRepository2 getProfileDomain() {
        return getProfileRepository();
    }

    @Override
    public final CartDataSource getCartDomainRepository() {
        return getCartRepository();
    }

    @Override
    public final DeviceRegistrationDataSource getRegistrationDomain() {
        return getRegistrationRepository();
    }

    @Override
    public final OrderRequests getOrderDomain() {
        return getTaskRepository();
    }

    @Override
    public final OrderRepository2 getOrderDomainRepository() {
        return getOrderFlow();
    }

    @Override
    public final UserStorage getAbDomain() {
        return getFeatureFlags();
    }

    @Override
    public final AuthDataSource getAuthDomain() {
        // Goes to getAuthRepository2, so callers of getAuthDomain get the raw AuthDataSource, not
        // the AuthUseCase from getAuthRepository.
        return getAuthRepository2();
    }

    @Override
    public final ValueSource getCommonStore() {
        return getBatchUploader();
    }
}
