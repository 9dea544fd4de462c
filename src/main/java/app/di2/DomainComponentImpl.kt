/*
 * Wires the domain graph from two inputs: a DataComponent that supplies APIs, storage, schedulers
 * and platform objects, and a LocationProvider for location. Nested adapter classes turn single
 * dataComponent getters into Providers without caching anything. The init block combines these
 * adapters into repository providers, most of them wrapped in DoubleCheck, so the first get()
 * builds the object and later calls reuse it. The lambda providers build nothing during init, so
 * each repository appears only when a DomainComponent getter, or another repository lambda, first
 * asks for it. Because repository lambdas read sibling fields (the order repository reads the cart
 * and shops providers), one getter call can build several repositories.
 */
package app.di2

import app.location2.AddressRepository
import android.content.Context
import android.content.SharedPreferences
import dagger.internal.Preconditions
import appinfo.ApplicationInfo
import catalogdomain.CatalogDomain
import crash.CrashReporter
import db.PushTokenDataSource as DeviceRegistrationSource
import db.DeviceRegistrationDomainRepo
import db.PushTokenDomainRepo
import ru.dalvoza.device.registration.domain.DeviceIdentifiers as DeviceIdentifiersSource
import app.geo.DistanceCalculator
import distancedata.DistanceCalculatorImpl
import distancedata.DistanceCalculatorImplFactory
import dagger.internal.Provider
import dagger.internal.DoubleCheck
import location.LocationProvider
import locationplatform.LocationPlatformAdapter
import locationplatform.LocationSource
import mediafile.MediaFileDataSource
import app.notifications.NotificationInitializer
import notifications.NotificationsApi
import platformtype.PlatformServicesTypeSource
import app.promotion.PromotionDataSource
import app.push.PushTokenRepository
import app.remoteconfig.RemoteConfigRepository
import app.settings.SettingsFlowProvider
import reporting.SentryCrashReporter
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.addresses.AddressesApi
import ru.dalvoza.data.addresses.AddressesRepository
import ru.dalvoza.data.auth.AuthApi
import ru.dalvoza.data.auth.AuthEvents
import ru.dalvoza.data.auth.AuthRepositoryProvider
import ru.dalvoza.data.auth.RegionHolder
import ru.dalvoza.data.cart.CartApi
import ru.dalvoza.data.cart.CartImpl
import ru.dalvoza.data.cart.CartRepository
import ru.dalvoza.data.cart.CartRepositoryFactory
import ru.dalvoza.data.cart.CartStore
import ru.dalvoza.data.catalog.CatalogApi
import ru.dalvoza.data.catalog.CatalogChangeSource
import ru.dalvoza.data.catalog.CatalogRepository
import ru.dalvoza.data.catalog.CatalogRepositoryFactory
import ru.dalvoza.data.common.CommonDependenciesFactory
import ru.dalvoza.data.common.GeoApi
import ru.dalvoza.data.common.ValueSource
import ru.dalvoza.data.mediafileupload.MediaFileApi
import ru.dalvoza.data.mediafileupload.MediaFileUploadRepository
import ru.dalvoza.data.network.NetworkClient2 as NetworkClient
import ru.dalvoza.data.order.CustomerPaymentRepository
import ru.dalvoza.data.order.OrderApi
import ru.dalvoza.data.order.OrderCheckoutApi
import ru.dalvoza.data.order.OrderRepository
import ru.dalvoza.data.order.PopulateListShopFromCache
import ru.dalvoza.data.pickup_point.PickupPointApi
import ru.dalvoza.data.pickup_point.PickupPointsRepository
import ru.dalvoza.data.profile.ProfileApi
import ru.dalvoza.data.profile.ProfileRepository
import ru.dalvoza.data.profile.ProfileRepositoryFactory
import ru.dalvoza.data.promotion.PromotionApi
import ru.dalvoza.data.promotion.PromotionRepository
import ru.dalvoza.data.registration.DeviceRegistrationApi
import ru.dalvoza.data.registration.DeviceRegistrationRepository
import ru.dalvoza.data.registration.DeviceRegistrationStorage
import network.api.ShopApi
import ru.dalvoza.data.shop.ShopsRepository
import ru.dalvoza.data.shop.ShopsSource
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.IsCustomerAuthorized
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.order.OrderRepository2
import ru.dalvoza.domain.order.OrderRequests
import ru.dalvoza.domain.profile.ProfileRepository2
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource
import ru.dalvoza.domain.shop.ShopsDataSource
import ru.dalvoza.location.LocationProvider as LocationService
import ru.dalvoza.platform.inappupdate.InAppUpdater
import json.JsonSerializer
import settings.CompanyDataSource
import storage.UserStorage
import subscription.SubscriptionApi

// Builds the domain-level graph on top of the data component; repositories are cached per component.
@Suppress("UNCHECKED_CAST")
class DomainComponentImpl(
    @JvmField val dataComponent: DataComponent,
    @JvmField val locationComponent: LocationProvider
) : DomainComponent {
    /**
     * Typed to DistanceCalculatorImpl, and getDistanceCalculator hands it out as the
     * DistanceCalculator interface.
     */
    @JvmField
    val distanceCalculatorProvider: Provider<DistanceCalculatorImpl>
    /**
     * This is a Get* pass-through rather than a DoubleCheck.provider wrapper. Each get() asks
     * dataComponent again, so whether callers share one RxHolder depends on dataComponent.
     */
    @JvmField
    val rxSchedulerProvider: GetRxSchedulerProvider
    /**
     * Backs getMediaFileDataSource, which returns the MediaFileUploadRepository built here under
     * that interface.
     */
    @JvmField
    val mediaFileUploadRepositoryProvider: Provider<MediaFileUploadRepository>
    @JvmField
    val remoteConfigRepositoryProvider: Provider<RemoteConfigRepository>
    /**
     * Uncached adapter typed ApplicationInfo, read by the auth, device registration and common
     * wiring.
     */
    @JvmField
    val applicationInfoProvider: StorageProvider
    /**
     * Held as the concrete adapter, so each get() reaches dataComponent.getApiService() again, and
     * no client is stored in this class.
     */
    @JvmField
    val networkApiProvider: NetworkClientProvider
    /**
     * Adapter over dataComponent.getSchedulers(). Many repository lambdas below take it alongside
     * the RxHolder from rxSchedulerProvider.
     */
    @JvmField
    val rxEventsProvider: RxSchedulersProvider
    /**
     * Cached auth data source. It also feeds isCustomerAuthorized, which the catalog factory
     * takes, so the auth section has to stay above the catalog section.
     */
    @JvmField
    val authRepositoryProvider: Provider<AuthDataSource>
    /**
     * Backs getAddressesSource, which serves it as the app.location2 AddressRepository type.
     */
    @JvmField
    val addressesRepositoryProvider: Provider<AddressesRepository>
    /**
     * Uncached SharedPreferences adapter, read by the cart store, the catalog and profile
     * factories and the order repository.
     */
    @JvmField
    val preferencesProvider: GetPreferencesProvider
    /**
     * Adapter over dataComponent.getLocalStore(), typed JsonSerializer, used by the cart store and
     * the profile factory.
     */
    @JvmField
    val jsonSerializerProvider: GetJsonSerializerProvider
    /**
     * Feeds only the cart repository, since no getter returns the CartStore directly.
     */
    @JvmField
    val cartImplProvider: Provider<CartStore>
    @JvmField
    val storageProvider: StorageRepositoryProvider
    /**
     * This single cached CartRepository backs getCartDomainRepository and is also the object
     * injected into OrderRepository.
     */
    @JvmField
    val cartRepositoryProvider: Provider<CartRepository>
    /**
     * Uncached CatalogApi adapter, read only by the catalog factory.
     */
    @JvmField
    val catalogApiProvider: GetCatalogRepositoryProvider
    /**
     * Created once in init by IsCustomerAuthorized.create from authRepositoryProvider and handed
     * to the catalog factory as is, without a DoubleCheck wrapper.
     */
    @JvmField
    val isCustomerAuthorized: IsCustomerAuthorized
    /**
     * A DoubleCheck around a no-argument constructor, because CatalogChangeSource needs nothing
     * from dataComponent.
     */
    @JvmField
    val catalogChangeSourceProvider: Provider<CatalogChangeSource>
    /**
     * Backs getCatalogDomainRepository, and it is the only repository built with
     * isCustomerAuthorized.
     */
    @JvmField
    val catalogRepositoryProvider: Provider<CatalogRepository>
    /**
     * Cached. Besides getShopDomain, the order repository reads it through
     * PopulateListShopFromCache.
     */
    @JvmField
    val shopsRepositoryProvider: Provider<ShopsRepository>
    @JvmField
    val pickupPointsRepositoryProvider: Provider<PickupPointsRepository>
    @JvmField
    val profileRepositoryProvider: Provider<ProfileRepository>
    /**
     * Backs getOrderDomainRepository. Its first get() also creates the cart and shops repositories
     * if they do not exist yet, so calling getOrderDomainRepository before getCartDomainRepository
     * still leaves a single cart object, which the later getter then returns.
     */
    @JvmField
    val orderRepositoryProvider: Provider<OrderRepository>
    @JvmField
    val orderRequestsRepositoryProvider: Provider<OrderRequests>
    /**
     * Backs getFeatureDomain, which serves it as PromotionDataSource.
     */
    @JvmField
    val promotionRepositoryProvider: Provider<PromotionRepository>
    @JvmField
    val contextProvider: GetContextProvider
    @JvmField
    val notificationInitializerProvider: Provider<NotificationInitializer>
    /**
     * Adapter over dataComponent.getCacheManager(); getPlatformType calls that same getter
     * directly instead of going through this field.
     */
    @JvmField
    val platformServicesTypeSourceProvider: GetPlatformServicesTypeSourceProvider
    /**
     * Backs getRegistrationDomain; the lambda below resolves nine adapters on its first get().
     */
    @JvmField
    val deviceRegistrationRepositoryProvider: Provider<DeviceRegistrationRepository>
    @JvmField
    val deviceRegistrationDomainRepoProvider: Provider<DeviceRegistrationDomainRepo>
    @JvmField
    val pushTokenDomainRepoProvider: Provider<PushTokenDomainRepo>
    /**
     * Backs getCommonDomain. Its factory receives the cached remote config provider, so any remote
     * config repository it obtains is the same one getCommonStore returns.
     */
    @JvmField
    val commonRepositoryProvider: Provider<CommonDataSource>

    /**
     * Fields are assigned in dependency order: each provider is set before any factory that takes
     * it. Kotlin rejects reading a val before it is assigned in init, so moving a line above one
     * of its inputs stops compilation instead of failing at runtime. The factories written in Java
     * are raw (they hand out Object), hence the casts.
     */
    init {
        // DoubleCheck.provider memoizes: the first get() calls the wrapped provider under a lock
        // and stores the result, and later calls return that result. Wrapping the factory's shared
        // InstanceHolder therefore yields one calculator per component.
        distanceCalculatorProvider = DoubleCheck.provider(DistanceCalculatorImplFactory.InstanceHolder.INSTANCE)
        rxSchedulerProvider = GetRxSchedulerProvider(dataComponent)
        // Each local adapter in init feeds exactly one repository and is not stored in a field.
        val mediaFileApiProvider = GetMediaFileUploadRepositoryProvider(dataComponent)
        // The upload repository depends only on schedulers and the data-layer MediaFileApi.
        mediaFileUploadRepositoryProvider = DoubleCheck.provider(Provider {
            // The lambda captures the adapters, not their values, so both dependencies are fetched
            // from dataComponent on this provider's first get(), not during init.
            MediaFileUploadRepository(rxSchedulerProvider.get(), mediaFileApiProvider.get())
        })
        val remoteConfigSourceProvider = GetRemoteConfigSourceProvider(dataComponent)
        // Wraps the data component's remote config source. This provider is reused by the common
        // repository at the end of init and is returned by getCommonStore.
        remoteConfigRepositoryProvider = DoubleCheck.provider(Provider {
            // GetRemoteConfigSourceProvider reads dataComponent.getLocationProvider(), the same
            // getter that getRemoteConfig passes through uncached.
            RemoteConfigRepository(remoteConfigSourceProvider.get())
        })
        applicationInfoProvider = StorageProvider(dataComponent)
        networkApiProvider = NetworkClientProvider(dataComponent)
        rxEventsProvider = RxSchedulersProvider(dataComponent)
        // The eight adapters go in unresolved, as Provider objects, and the factory result is cast
        // to Provider<AuthDataSource> before DoubleCheck caches it. AuthServiceProvider,
        // RegionHolderProvider, UserSettingsProvider and AuthApiProvider are created inline and
        // used nowhere else in init.
        authRepositoryProvider = DoubleCheck.provider(
            AuthRepositoryProvider(
                applicationInfoProvider,
                AuthServiceProvider(dataComponent),
                RegionHolderProvider(dataComponent),
                UserSettingsProvider(dataComponent),
                networkApiProvider,
                AuthApiProvider(dataComponent),
                rxEventsProvider,
                rxSchedulerProvider
            ) as Provider<AuthDataSource>
        )
        val addressesApiProvider = GetAddressesRepositoryProvider(dataComponent)
        // Takes both scheduler adapters, the network client and the AddressesApi. None of these
        // inputs is cached, so all of them are read on this provider's first get().
        addressesRepositoryProvider = DoubleCheck.provider(Provider {
            AddressesRepository(rxSchedulerProvider.get(), networkApiProvider.get(), addressesApiProvider.get(), rxEventsProvider.get())
        })
        preferencesProvider = GetPreferencesProvider(dataComponent)
        jsonSerializerProvider = GetJsonSerializerProvider(dataComponent)
        // The cart store is built from SharedPreferences and the JSON serializer. The cart
        // repository below takes it as its first input, so this line must stay above it.
        cartImplProvider = DoubleCheck.provider(Provider<CartStore> {
            CartImpl(preferencesProvider.get(), jsonSerializerProvider.get())
        })
        // Assigned here because the cart factory just below is the first of its users.
        storageProvider = StorageRepositoryProvider(dataComponent)
        // Combines the local cart store with the network-backed CartApi and storage. The order
        // repository later takes this provider, so the cart must be wired before orders.
        cartRepositoryProvider = DoubleCheck.provider(
            CartRepositoryFactory(cartImplProvider, networkApiProvider, CartRepositoryProvider(dataComponent), rxEventsProvider, storageProvider)
                as Provider<CartRepository>
        )
        catalogApiProvider = GetCatalogRepositoryProvider(dataComponent)
        // Any AuthDataSource it obtains through this provider is the same cached one that
        // getAuthDomain returns.
        isCustomerAuthorized = IsCustomerAuthorized.create(authRepositoryProvider)
        // The same provider object is passed to both the catalog and the profile repository
        // factories, so both receive the one change source.
        catalogChangeSourceProvider = DoubleCheck.provider(Provider { CatalogChangeSource() })
        // Its inputs include the cached change source and isCustomerAuthorized, both assigned just
        // above, so this block has to follow them.
        catalogRepositoryProvider = DoubleCheck.provider(
            CatalogRepositoryFactory(
                rxSchedulerProvider,
                rxEventsProvider,
                networkApiProvider,
                catalogApiProvider,
                preferencesProvider,
                isCustomerAuthorized,
                catalogChangeSourceProvider
            ) as Provider<CatalogRepository>
        )
        val shopApiProvider = GetShopSourceProvider(dataComponent)
        val shopsSourceProvider = GetShopsSourceProvider(dataComponent)
        // Must be assigned before the order section, which reads this provider.
        shopsRepositoryProvider = DoubleCheck.provider(Provider {
            // Takes four inputs: the RxHolder, the network client and both shop adapters, but not
            // the SchedulerProvider.
            ShopsRepository(rxSchedulerProvider.get(), networkApiProvider.get(), shopApiProvider.get(), shopsSourceProvider.get())
        })
        val pickupPointApiProvider = GetPickupPointRepositoryProvider(dataComponent)
        pickupPointsRepositoryProvider = DoubleCheck.provider(Provider {
            // Needs only the scheduler holder and the pickup point API; unlike its neighbours, it
            // gets no network client or SchedulerProvider.
            PickupPointsRepository(rxSchedulerProvider.get(), pickupPointApiProvider.get())
        })
        profileRepositoryProvider = DoubleCheck.provider(
            ProfileRepositoryFactory(
                rxSchedulerProvider,
                networkApiProvider,
                ProfileRepositoryProvider(dataComponent),
                catalogChangeSourceProvider,
                preferencesProvider,
                jsonSerializerProvider,
                rxEventsProvider
            ) as Provider<ProfileRepository>
        )
        val orderApiProvider = GetOrderApiProvider(dataComponent)
        // Depends on the cart and shops repositories, so both sections must run before this one.
        // It also reads SharedPreferences directly.
        orderRepositoryProvider = DoubleCheck.provider(Provider {
            // PopulateListShopFromCache is built fresh inside this lambda, but because the outer
            // provider is cached it is created once per component.
            OrderRepository(
                rxSchedulerProvider.get(),
                networkApiProvider.get(),
                orderApiProvider.get(),
                rxEventsProvider.get(),
                preferencesProvider.get(),
                cartRepositoryProvider.get(),
                PopulateListShopFromCache(rxSchedulerProvider.get(), shopsRepositoryProvider.get())
            )
        })
        val orderCheckoutApiProvider = GetOrderCheckoutApiProvider(dataComponent)
        // Separate from the order repository above: it uses OrderCheckoutApi. getOrderDomain
        // returns it, while getOrderDomainRepository returns the other one.
        orderRequestsRepositoryProvider = DoubleCheck.provider(Provider<OrderRequests> {
            // Takes the network client, the checkout API and the SchedulerProvider, but not the
            // RxHolder.
            CustomerPaymentRepository(networkApiProvider.get(), orderCheckoutApiProvider.get(), rxEventsProvider.get())
        })
        val promotionApiProvider = GetPromotionSourceProvider(dataComponent)
        promotionRepositoryProvider = DoubleCheck.provider(Provider {
            // All five inputs are uncached adapters, resolved on the first getFeatureDomain call,
            // the only reader of this provider.
            PromotionRepository(
                rxSchedulerProvider.get(),
                rxEventsProvider.get(),
                networkApiProvider.get(),
                promotionApiProvider.get(),
                storageProvider.get()
            )
        })
        contextProvider = GetContextProvider(dataComponent)
        val notificationsApiProvider = GetNotificationsApiProvider(dataComponent)
        // Built from the context, network client and NotificationsApi. getAbDomain returns it as a
        // UserStorage.
        notificationInitializerProvider = DoubleCheck.provider(Provider {
            NotificationInitializer(contextProvider.get(), networkApiProvider.get(), notificationsApiProvider.get())
        })
        val registrationApiProvider = GetRegistrationApiProvider(dataComponent)
        val registrationStorageProvider = GetRegistrationStorageProvider(dataComponent)
        // Both device registration repositories below read this adapter, while the two locals
        // above feed only the first of them.
        platformServicesTypeSourceProvider = GetPlatformServicesTypeSourceProvider(dataComponent)
        deviceRegistrationRepositoryProvider = DoubleCheck.provider(Provider {
            // A null from any of the nine dataComponent getters makes that adapter's check throw
            // out of this get(). For example, if getContext() returned null, the throw comes after
            // application info is read but before DeviceRegistrationRepository is constructed. The
            // exception then leaves getRegistrationDomain, DoubleCheck keeps nothing, and the next
            // call evaluates all nine adapters again.
            DeviceRegistrationRepository(
                applicationInfoProvider.get(),
                contextProvider.get(),
                networkApiProvider.get(),
                registrationApiProvider.get(),
                registrationStorageProvider.get(),
                rxEventsProvider.get(),
                rxSchedulerProvider.get(),
                platformServicesTypeSourceProvider.get(),
                storageProvider.get()
            )
        })
        val deviceIdentifiersSourceProvider = GetDeviceIdentifiersSourceProvider(dataComponent)
        deviceRegistrationDomainRepoProvider = DoubleCheck.provider(Provider {
            // Reads the identifiers source through dataComponent.getNotifications(), plus the same
            // context and platform-type adapters the registration repository uses.
            DeviceRegistrationDomainRepo(contextProvider.get(), platformServicesTypeSourceProvider.get(), deviceIdentifiersSourceProvider.get())
        })
        val pushTokenRepositoryProvider = GetPushTokenRepositoryProvider(dataComponent)
        // Built from the single PushTokenRepository adapter. Apart from
        // getDeviceRegistrationSource, nothing reads that adapter or this provider.
        pushTokenDomainRepoProvider = DoubleCheck.provider(Provider { PushTokenDomainRepo(pushTokenRepositoryProvider.get()) })
        // Placed last because it reads remoteConfigRepositoryProvider, applicationInfoProvider and
        // storageProvider, which are all assigned earlier.
        commonRepositoryProvider = DoubleCheck.provider(
            CommonDependenciesFactory(
                contextProvider,
                networkApiProvider,
                CommonRepositoryProvider(dataComponent),
                rxEventsProvider,
                remoteConfigRepositoryProvider,
                applicationInfoProvider,
                DeviceInfoProvider(dataComponent),
                storageProvider
            ) as Provider<CommonDataSource>
        )
    }

    /**
     * Each repository getter below returns its DoubleCheck provider's value. The first call from
     * anywhere builds it, and every later call, whether from a getter or from a repository lambda
     * sharing that provider, gets the same object.
     */
    override fun getDistanceCalculator(): DistanceCalculator {
        return distanceCalculatorProvider.get()
    }

    override fun getMediaFileDataSource(): MediaFileDataSource {
        return mediaFileUploadRepositoryProvider.get()
    }

    /**
     * Returns the pickup points repository as the CatalogDomain; the catalog repository is served
     * by getCatalogDomainRepository.
     */
    override fun getCatalogDomain(): CatalogDomain {
        return pickupPointsRepositoryProvider.get()
    }

    override fun getCatalogDomainRepository(): CatalogDataSource {
        return catalogRepositoryProvider.get()
    }

    override fun getCommonDomain(): CommonDataSource {
        return commonRepositoryProvider.get()
    }

    override fun getDeviceRegistrationSource(): DeviceRegistrationSource {
        return pushTokenDomainRepoProvider.get()
    }

    override fun getFeatureDomain(): PromotionDataSource {
        return promotionRepositoryProvider.get()
    }

    /**
     * Returns the device identifiers repository, not the device registration repository;
     * getRegistrationDomain serves that one.
     */
    override fun getDeviceRegistrationDomain(): DeviceIdentifiersSource {
        return deviceRegistrationDomainRepoProvider.get()
    }

    override fun getShopDomain(): ShopsDataSource {
        return shopsRepositoryProvider.get()
    }

    override fun getAddressesSource(): AddressRepository {
        return addressesRepositoryProvider.get()
    }

    override fun getProfileDomain(): ProfileRepository2 {
        return profileRepositoryProvider.get()
    }

    override fun getCartDomainRepository(): CartDataSource {
        return cartRepositoryProvider.get()
    }

    override fun getRegistrationDomain(): DeviceRegistrationDataSource {
        return deviceRegistrationRepositoryProvider.get()
    }

    override fun getOrderDomain(): OrderRequests {
        return orderRequestsRepositoryProvider.get()
    }

    override fun getOrderDomainRepository(): OrderRepository2 {
        return orderRepositoryProvider.get()
    }

    override fun getAbDomain(): UserStorage {
        return notificationInitializerProvider.get()
    }

    override fun getAuthDomain(): AuthDataSource {
        return authRepositoryProvider.get()
    }

    /**
     * Returns the remote config repository, not the source it reads.
     */
    override fun getCommonStore(): ValueSource {
        return remoteConfigRepositoryProvider.get()
    }

    /**
     * The only getter that reads locationComponent. The other platform getters below are
     * pass-throughs that read dataComponent on every call and keep nothing in this class.
     */
    override fun getLocation(): LocationService {
        return locationComponent.getLocation().also { Preconditions.checkNotNullFromComponent(it) }
    }

    override fun getCrashReporter(): CrashReporter {
        // Passes through dataComponent.getFeatureFlags() typed as CrashReporter. Nothing is
        // cached, so each call asks dataComponent again, and a null makes the check throw
        // NullPointerException.
        return dataComponent.getFeatureFlags().also { Preconditions.checkNotNullFromComponent(it) }
    }

    override fun getLocationAdapter(): LocationPlatformAdapter {
        // Returns dataComponent.getTracker() as the LocationPlatformAdapter, uncached.
        return dataComponent.getTracker().also { Preconditions.checkNotNullFromComponent(it) }
    }

    override fun getPlatformType(): PlatformServicesTypeSource {
        return dataComponent.getCacheManager().also { Preconditions.checkNotNullFromComponent(it) }
    }

    /**
     * The same device identifiers repository as getDeviceRegistrationDomain.
     */
    override fun getDeviceIdentifiers(): DeviceIdentifiersSource {
        return deviceRegistrationDomainRepoProvider.get()
    }

    override fun getInAppUpdater(): InAppUpdater {
        // Uncached pass-through to dataComponent.getInAppUpdater().
        return dataComponent.getInAppUpdater().also { Preconditions.checkNotNullFromComponent(it) }
    }

    override fun getPushTokenSource(): PushTokenRepository {
        // Calls the same dataComponent.getPermissions() getter that the push token domain
        // repository's adapter reads, but fresh on each call instead of once.
        return dataComponent.getPermissions().also { Preconditions.checkNotNullFromComponent(it) }
    }

    override fun getLocationPlatform(): LocationSource {
        // Returns dataComponent.getAnalyticsTracker() as the LocationSource, uncached.
        return dataComponent.getAnalyticsTracker().also { Preconditions.checkNotNullFromComponent(it) }
    }

    override fun getRemoteConfig(): SettingsFlowProvider {
        return dataComponent.getLocationProvider().also { Preconditions.checkNotNullFromComponent(it) }
    }

    /**
     * Each class below adapts one dataComponent getter to Provider so factories can take it.
     * None caches, so every get() calls dataComponent and runs the value through
     * Preconditions.checkNotNullFromComponent. The Java factories of the data layer take some of
     * them by name (AuthRepositoryProvider, CartRepositoryFactory, ProfileRepositoryFactory,
     * CommonDependenciesFactory, app.di4.AppProvider).
     */
    class GetRxSchedulerProvider(@JvmField val dataComponent: DataComponent) : Provider<RxHolder> {
        /**
         * Many repository lambdas call this adapter more than once per build. OrderRepository, for
         * example, reads it for itself and again for PopulateListShopFromCache, and each read
         * calls dataComponent.getRxScheduler() anew.
         */
        override fun get(): RxHolder = dataComponent.getRxScheduler().also { Preconditions.checkNotNullFromComponent(it) }
    }

    /** Supplies the SchedulerProvider; the RxHolder comes from GetRxSchedulerProvider. */
    class RxSchedulersProvider(@JvmField val dataComponent: DataComponent) : Provider<SchedulerProvider> {
        override fun get(): SchedulerProvider = dataComponent.getSchedulers().also { Preconditions.checkNotNullFromComponent(it) }
    }

    class GetMediaFileUploadRepositoryProvider(@JvmField val dataComponent: DataComponent) : Provider<MediaFileApi> {
        override fun get(): MediaFileApi = dataComponent.getMediaFileUploadRepository().also { Preconditions.checkNotNullFromComponent(it) }
    }

    class GetRemoteConfigSourceProvider(@JvmField val dataComponent: DataComponent) : Provider<SettingsFlowProvider> {
        override fun get(): SettingsFlowProvider = dataComponent.getLocationProvider().also { Preconditions.checkNotNullFromComponent(it) }
    }

    /** Supplies the ApplicationInfo (the name is the one AuthRepositoryProvider takes). */
    class StorageProvider(@JvmField val dataComponent: DataComponent) : Provider<ApplicationInfo> {
        override fun get(): ApplicationInfo = dataComponent.getOrderStore().also { Preconditions.checkNotNullFromComponent(it) }
    }

    /** Supplies the auth events. */
    class AuthServiceProvider(@JvmField val dataComponent: DataComponent) : Provider<AuthEvents> {
        override fun get(): AuthEvents = dataComponent.getAuthSession().also { Preconditions.checkNotNullFromComponent(it) }
    }

    class RegionHolderProvider(@JvmField val dataComponent: DataComponent) : Provider<RegionHolder> {
        /**
         * Only the auth factory takes this adapter.
         */
        override fun get(): RegionHolder = dataComponent.getRegionHolder().also { Preconditions.checkNotNullFromComponent(it) }
    }

    /** Supplies the employee's company. */
    class UserSettingsProvider(@JvmField val dataComponent: DataComponent) : Provider<CompanyDataSource> {
        override fun get(): CompanyDataSource = dataComponent.getAppSettings().also { Preconditions.checkNotNullFromComponent(it) }
    }

    /**
     * Passed to nearly every repository in init. A change in what dataComponent returns here
     * reaches all of them.
     */
    class NetworkClientProvider(@JvmField val dataComponent: DataComponent) : Provider<NetworkClient> {
        override fun get(): NetworkClient = dataComponent.getApiService().also { Preconditions.checkNotNullFromComponent(it) }
    }

    class AuthApiProvider(@JvmField val dataComponent: DataComponent) : Provider<AuthApi> {
        override fun get(): AuthApi = dataComponent.getAuthRepository().also { Preconditions.checkNotNullFromComponent(it) }
    }

    class GetAddressesRepositoryProvider(@JvmField val dataComponent: DataComponent) : Provider<AddressesApi> {
        override fun get(): AddressesApi = dataComponent.getAddressesRepository().also { Preconditions.checkNotNullFromComponent(it) }
    }

    class GetPreferencesProvider(@JvmField val dataComponent: DataComponent) : Provider<SharedPreferences> {
        override fun get(): SharedPreferences = dataComponent.getPreferences().also { Preconditions.checkNotNullFromComponent(it) }
    }

    class GetJsonSerializerProvider(@JvmField val dataComponent: DataComponent) : Provider<JsonSerializer> {
        override fun get(): JsonSerializer = dataComponent.getLocalStore().also { Preconditions.checkNotNullFromComponent(it) }
    }

    /** Supplies the CartApi. */
    class CartRepositoryProvider(@JvmField val dataComponent: DataComponent) : Provider<CartApi> {
        /**
         * Used only by CartRepositoryFactory.
         */
        override fun get(): CartApi = dataComponent.getCartRepository().also { Preconditions.checkNotNullFromComponent(it) }
    }

    /**
     * KeyValueStorage is shared by the cart, promotion, device registration and common
     * repositories.
     */
    class StorageRepositoryProvider(@JvmField val dataComponent: DataComponent) : Provider<KeyValueStorage> {
        override fun get(): KeyValueStorage = dataComponent.getStorage().also { Preconditions.checkNotNullFromComponent(it) }
    }

    class GetCatalogRepositoryProvider(@JvmField val dataComponent: DataComponent) : Provider<CatalogApi> {
        override fun get(): CatalogApi = dataComponent.getCatalogRepository().also { Preconditions.checkNotNullFromComponent(it) }
    }

    /**
     * ShopsRepository takes both this ShopApi adapter and the ShopsSource adapter below, and the
     * two call separate dataComponent getters.
     */
    class GetShopSourceProvider(@JvmField val dataComponent: DataComponent) : Provider<ShopApi> {
        override fun get(): ShopApi = dataComponent.getShopSource().also { Preconditions.checkNotNullFromComponent(it) }
    }

    class GetShopsSourceProvider(@JvmField val dataComponent: DataComponent) : Provider<ShopsSource> {
        override fun get(): ShopsSource = dataComponent.getShopsSource().also { Preconditions.checkNotNullFromComponent(it) }
    }

    class GetPickupPointRepositoryProvider(@JvmField val dataComponent: DataComponent) : Provider<PickupPointApi> {
        override fun get(): PickupPointApi = dataComponent.getPickupPointRepository().also { Preconditions.checkNotNullFromComponent(it) }
    }

    /** Supplies the ProfileApi. */
    class ProfileRepositoryProvider(@JvmField val dataComponent: DataComponent) : Provider<ProfileApi> {
        /**
         * Used only by ProfileRepositoryFactory.
         */
        override fun get(): ProfileApi = dataComponent.getProfileRepository().also { Preconditions.checkNotNullFromComponent(it) }
    }

    /**
     * Supplies the SubscriptionApi (app.di4.AppProvider builds the SubscriptionHolder with it).
     */
    class CatalogSourceProvider(@JvmField val dataComponent: DataComponent) : Provider<SubscriptionApi> {
        override fun get(): SubscriptionApi = dataComponent.getSubscriptionApi().also { Preconditions.checkNotNullFromComponent(it) }
    }

    /**
     * Supplies OrderApi for OrderRepository; the checkout repository's OrderCheckoutApi comes from
     * the adapter below.
     */
    class GetOrderApiProvider(@JvmField val dataComponent: DataComponent) : Provider<OrderApi> {
        override fun get(): OrderApi = dataComponent.getOrderRepository().also { Preconditions.checkNotNullFromComponent(it) }
    }

    /**
     * Declared internal, unlike the other adapters, so code outside this module cannot name it.
     */
    internal class GetOrderCheckoutApiProvider(@JvmField val dataComponent: DataComponent) : Provider<OrderCheckoutApi> {
        override fun get(): OrderCheckoutApi = dataComponent.getOrderApi().also { Preconditions.checkNotNullFromComponent(it) }
    }

    class GetPromotionSourceProvider(@JvmField val dataComponent: DataComponent) : Provider<PromotionApi> {
        override fun get(): PromotionApi = dataComponent.getPromotionSource().also { Preconditions.checkNotNullFromComponent(it) }
    }

    /**
     * Used by the notification, both device registration and the common repositories.
     */
    class GetContextProvider(@JvmField val dataComponent: DataComponent) : Provider<Context> {
        override fun get(): Context = dataComponent.getContext().also { Preconditions.checkNotNullFromComponent(it) }
    }

    class GetNotificationsApiProvider(@JvmField val dataComponent: DataComponent) : Provider<NotificationsApi> {
        override fun get(): NotificationsApi = dataComponent.getNotificationsApi().also { Preconditions.checkNotNullFromComponent(it) }
    }

    class GetRegistrationApiProvider(@JvmField val dataComponent: DataComponent) : Provider<DeviceRegistrationApi> {
        /**
         * This adapter and the storage adapter below feed only DeviceRegistrationRepository.
         */
        override fun get(): DeviceRegistrationApi = dataComponent.getRegistrationRepository().also { Preconditions.checkNotNullFromComponent(it) }
    }

    class GetRegistrationStorageProvider(@JvmField val dataComponent: DataComponent) : Provider<DeviceRegistrationStorage> {
        override fun get(): DeviceRegistrationStorage = dataComponent.getRegistrationService().also { Preconditions.checkNotNullFromComponent(it) }
    }

    class GetPlatformServicesTypeSourceProvider(@JvmField val dataComponent: DataComponent) : Provider<PlatformServicesTypeSource> {
        override fun get(): PlatformServicesTypeSource = dataComponent.getCacheManager().also { Preconditions.checkNotNullFromComponent(it) }
    }

    /**
     * The type is written out as identifiers.DeviceIdentifiersSource because in this file the bare
     * name DeviceIdentifiersSource is an import alias for the device registration
     * DeviceIdentifiers type.
     */
    class GetDeviceIdentifiersSourceProvider(@JvmField val dataComponent: DataComponent) : Provider<identifiers.DeviceIdentifiersSource> {
        override fun get(): identifiers.DeviceIdentifiersSource = dataComponent.getNotifications().also { Preconditions.checkNotNullFromComponent(it) }
    }

    class GetPushTokenRepositoryProvider(@JvmField val dataComponent: DataComponent) : Provider<PushTokenRepository> {
        override fun get(): PushTokenRepository = dataComponent.getPermissions().also { Preconditions.checkNotNullFromComponent(it) }
    }

    /** Supplies the GeoApi of the common repository. */
    class CommonRepositoryProvider(@JvmField val dataComponent: DataComponent) : Provider<GeoApi> {
        override fun get(): GeoApi = dataComponent.getCommonRepository().also { Preconditions.checkNotNullFromComponent(it) }
    }

    /** Supplies the Sentry crash reporter of the common repository. */
    class DeviceInfoProvider(@JvmField val dataComponent: DataComponent) : Provider<SentryCrashReporter> {
        override fun get(): SentryCrashReporter = dataComponent.getProductStore().also { Preconditions.checkNotNullFromComponent(it) }
    }
}
