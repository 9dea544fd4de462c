package app.di2

import app.location2.AddressRepository
import android.content.Context
import android.content.SharedPreferences
import dagger.internal.Preconditions as ComponentChecks
import app.config.AppConfig
import authstorage.AuthStorage
import catalogdomain.CatalogDomain
import configsource.RemoteConfigSource
import crash.CrashReporter
import db.DeviceRegistrationDomainFactory
import db.DeviceRegistrationDomainRepo
import db.DeviceRegistrationSource
import db.PushTokenDomainFactory
import db.PushTokenDomainRepo
import ru.dalvoza.device.registration.domain.DeviceIdentifiers as DeviceIdentifiersSource
import app.geo.DistanceCalculator
import distancedata.DistanceCalculatorImpl
import distancedata.DistanceCalculatorImplFactory
import environment.EnvironmentInfo
import factories.CartImplFactory
import factories.MediaFileUploadRepositoryFactory
import factories.OrderRequestsRepositoryFactory
import factories.PickupPointsRepositoryFactory
import dagger.internal.Provider as ProviderUtil
import dagger.internal.DoubleCheck as Providers
import location.LocationProvider
import locationplatform.LocationPlatformAdapter
import locationplatform.LocationSource
import mediafile.MediaFileDataSource
import app.notifications.NotificationInitializer
import notifications.NotificationsApi
import notifications.NotificationsFactory
import platformservices.PlatformServicesTypeSource
import prefs.PreferencesHolder
import app.promotion.PromotionDataSource
import app.push.PushTokenRepository
import app.remoteconfig.RemoteConfigRepository
import ru.dalvoza.code_scanner.presentation.code.CodeScreenDependencyProvider
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.addresses.AddressesApi
import ru.dalvoza.data.addresses.AddressesRepository
import ru.dalvoza.data.addresses.AddressesRepositoryFactory
import ru.dalvoza.data.auth.AuthApi
import ru.dalvoza.data.auth.AuthLocalSource
import ru.dalvoza.data.auth.AuthRepository
import ru.dalvoza.data.auth.AuthRepositoryFactory
import ru.dalvoza.data.auth.RegionHolder
import ru.dalvoza.data.auth.RemoteConfigRepositoryFactory
import ru.dalvoza.data.auth.SchedulerBoundFactory
import ru.dalvoza.data.cart.CartApi
import ru.dalvoza.data.cart.CartImpl
import ru.dalvoza.data.cart.CartRepository
import ru.dalvoza.data.cart.CartRepositoryFactory
import ru.dalvoza.data.catalog.CatalogApi
import ru.dalvoza.data.catalog.CatalogChangeSource
import ru.dalvoza.data.catalog.CatalogChangeSourceFactory
import ru.dalvoza.data.catalog.CatalogRepository
import ru.dalvoza.data.catalog.CatalogRepositoryFactory
import ru.dalvoza.data.check.ShopsRepositoryFactory
import ru.dalvoza.data.common.CommonRepository
import ru.dalvoza.data.common.CommonRepositoryFactory
import ru.dalvoza.data.common.GeoApi
import ru.dalvoza.data.common.ValueSource
import ru.dalvoza.data.importantdates.ImportantDatesLocalSource
import ru.dalvoza.data.importantdates.ImportantDatesRepository
import ru.dalvoza.data.importantdates.ImportantDatesRepositoryFactory
import ru.dalvoza.data.mediafileupload.MediaFileApi
import ru.dalvoza.data.mediafileupload.MediaFileUploadRepository
import ru.dalvoza.data.network.NetworkClient2 as NetworkClient
import ru.dalvoza.data.order.OrderCheckoutApi
import ru.dalvoza.data.order.OrderRepository
import ru.dalvoza.data.order.OrderRepositoryFactory
import ru.dalvoza.data.order.OrderRequestsRepository
import ru.dalvoza.data.order.OrderSourceHolder
import ru.dalvoza.data.pickup_point.PickupPointApi
import ru.dalvoza.data.pickup_point.PickupPointsRepository
import ru.dalvoza.data.profile.ProfileApi
import ru.dalvoza.data.profile.ProfileRepository
import ru.dalvoza.data.profile.ProfileRepositoryFactory
import ru.dalvoza.data.promotion.PromotionApi
import ru.dalvoza.data.promotion.PromotionRepository
import ru.dalvoza.data.promotion.PromotionRepositoryFactory
import ru.dalvoza.data.registration.DeviceRegistrationRepository
import ru.dalvoza.data.registration.DeviceRegistrationRepositoryFactory
import ru.dalvoza.data.registration.RegistrationServiceHolder
import ru.dalvoza.data.registration.RegistrationSourceHolder
import network.api.ShopApi
import ru.dalvoza.data.shop.ShopsRepository
import ru.dalvoza.data.shop.ShopsSource
import ru.dalvoza.data.storage.Storage
import ru.dalvoza.device.registration.domain.DeviceIdentifiers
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
import ru.dalvoza.location.LocationService
import ru.dalvoza.platform.inappupdate.InAppUpdater
import rxcore.RxCore
import rxcore.RxCoreSource
import seller.SellerApi
import di.SellerRepository
import seller.SellerRepositoryFactory
import json.JsonSerializer
import subscription.SubscriptionApi
import app.di4.SubscriptionHolder
import subscription.SubscriptionHolderFactory
import userstorage.UserStorage

// Builds the domain-level graph on top of the data component; repositories are cached per component.
class DomainComponentImpl(
    @JvmField val dataComponent: DataComponent,
    @JvmField val locationComponent: LocationProvider
) : DomainComponent {
    @JvmField
    val distanceCalculatorProvider: ProviderUtil<DistanceCalculatorImpl>
    /**
     * This is a Get* pass-through rather than a Providers.singleton wrapper. Each get() asks
     * dataComponent again, so whether callers share one RxHolder depends on dataComponent.
     */
    @JvmField
    val rxSchedulerProvider: GetRxSchedulerProvider
    @JvmField
    val mediaFileUploadRepositoryProvider: ProviderUtil<MediaFileUploadRepository>
    @JvmField
    val remoteConfigRepositoryProvider: ProviderUtil<RemoteConfigRepository>
    @JvmField
    val appConfigProvider: GetAppConfigProvider
    @JvmField
    val networkApiProvider: GetNetworkApiProvider
    @JvmField
    val rxEventsProvider: GetRxEventsProvider
    @JvmField
    val authRepositoryProvider: ProviderUtil<AuthRepository>
    @JvmField
    val addressesRepositoryProvider: ProviderUtil<AddressesRepository>
    @JvmField
    val preferencesProvider: GetPreferencesProvider
    @JvmField
    val jsonSerializerProvider: GetJsonSerializerProvider
    @JvmField
    val cartImplProvider: ProviderUtil<CartImpl>
    @JvmField
    val storageProvider: GetStorageProvider
    @JvmField
    val cartRepositoryProvider: ProviderUtil<CartRepository>
    @JvmField
    val catalogApiProvider: GetCatalogRepositoryProvider
    /**
     * Holds the result of IsCustomerAuthorized.create itself, not a provider. It is built from
     * authRepositoryProvider and is used only as a catalog repository input.
     */
    @JvmField
    val isCustomerAuthorized: IsCustomerAuthorized
    @JvmField
    val catalogChangeSourceProvider: ProviderUtil<CatalogChangeSource>
    @JvmField
    val catalogRepositoryProvider: ProviderUtil<CatalogRepository>
    @JvmField
    val preferencesHolderProvider: ProviderUtil<PreferencesHolder>
    @JvmField
    val shopsRepositoryProvider: ProviderUtil<ShopsRepository>
    @JvmField
    val pickupPointsRepositoryProvider: ProviderUtil<PickupPointsRepository>
    @JvmField
    val sellerRepositoryProvider: ProviderUtil<SellerRepository>
    @JvmField
    val profileRepositoryProvider: ProviderUtil<ProfileRepository>
    @JvmField
    val rxCoreRepositoryProvider: ProviderUtil<RxCoreSource>
    @JvmField
    val subscriptionRepositoryProvider: ProviderUtil<SubscriptionHolder>
    @JvmField
    val orderRepositoryProvider: ProviderUtil<OrderRepository>
    @JvmField
    val orderRequestsRepositoryProvider: ProviderUtil<OrderRequestsRepository>
    @JvmField
    val promotionRepositoryProvider: ProviderUtil<PromotionRepository>
    @JvmField
    val contextProvider: GetContextProvider
    @JvmField
    val notificationInitializerProvider: ProviderUtil<NotificationInitializer>
    @JvmField
    val platformServicesTypeSourceProvider: GetPlatformServicesTypeSourceProvider
    @JvmField
    val deviceRegistrationRepositoryProvider: ProviderUtil<DeviceRegistrationRepository>
    @JvmField
    val deviceRegistrationDomainRepoProvider: ProviderUtil<DeviceRegistrationDomainRepo>
    @JvmField
    val importantDatesRepositoryProvider: ProviderUtil<ImportantDatesRepository>
    @JvmField
    val pushTokenDomainRepoProvider: ProviderUtil<PushTokenDomainRepo>
    @JvmField
    val commonRepositoryProvider: ProviderUtil<CommonRepository>

    /**
     * Fields are assigned in dependency order: each provider is set before any factory that takes
     * it. Kotlin rejects reading a val before it is assigned in init, so moving a line above one
     * of its inputs stops compilation instead of failing at runtime.
     */
    init {
        // This factory takes no inputs, so it can be built first. The shared factory INSTANCE is
        // wrapped here.
        distanceCalculatorProvider = Providers.provider(DistanceCalculatorImplFactory.InstanceHolder.INSTANCE)
        rxSchedulerProvider = GetRxSchedulerProvider(dataComponent)
        val mediaFileApiProvider = GetMediaFileUploadRepositoryProvider(dataComponent)
        // The upload repository depends only on schedulers and the data-layer MediaFileApi. The
        // trailing int is passed to the factory unchanged.
        mediaFileUploadRepositoryProvider = Providers.provider(MediaFileUploadRepositoryFactory(rxSchedulerProvider, mediaFileApiProvider, 1))
        val remoteConfigSourceProvider = GetRemoteConfigSourceProvider(dataComponent)
        // Wraps the data component's RemoteConfigSource. This provider is reused by the common
        // repository at the end of init and is returned by getCommonStore.
        remoteConfigRepositoryProvider = Providers.provider(RemoteConfigRepositoryFactory(remoteConfigSourceProvider, 1))
        appConfigProvider = GetAppConfigProvider(dataComponent)
        val authApiProvider = GetAuthApiProvider(dataComponent)
        val regionHolderProvider = GetRegionHolderProvider(dataComponent)
        val authStorageProvider = GetAuthStorageProvider(dataComponent)
        networkApiProvider = GetNetworkApiProvider(dataComponent)
        val authLocalSourceProvider = GetAuthLocalSourceProvider(dataComponent)
        rxEventsProvider = GetRxEventsProvider(dataComponent)
        // Has the widest set of inputs in this block. appConfig, networkApi, rxEvents and
        // rxScheduler must already be assigned because later factories reuse them. The other four
        // are locals, used only here.
        authRepositoryProvider = Providers.provider(
            AuthRepositoryFactory(
                appConfigProvider,
                authApiProvider,
                regionHolderProvider,
                authStorageProvider,
                networkApiProvider,
                authLocalSourceProvider,
                rxEventsProvider,
                rxSchedulerProvider
            )
        )
        val addressesApiProvider = GetAddressesRepositoryProvider(dataComponent)
        // The first consumer of networkApiProvider and rxEventsProvider after the auth repository.
        // Most later repositories take the same two provider objects.
        addressesRepositoryProvider = Providers.provider(
            AddressesRepositoryFactory(rxSchedulerProvider, networkApiProvider, addressesApiProvider, rxEventsProvider, 0)
        )
        preferencesProvider = GetPreferencesProvider(dataComponent)
        jsonSerializerProvider = GetJsonSerializerProvider(dataComponent)
        // The cart implementation is built from SharedPreferences and the JSON serializer. The
        // cart repository below takes it as its first input, so this line must stay above it.
        cartImplProvider = Providers.provider(CartImplFactory(preferencesProvider, jsonSerializerProvider, 1))
        val cartApiProvider = GetCartRepositoryProvider(dataComponent)
        storageProvider = GetStorageProvider(dataComponent)
        // Combines the local cart implementation with the network-backed CartApi and storage. The
        // order repository later takes this provider, so the cart must be wired before orders.
        cartRepositoryProvider = Providers.provider(
            CartRepositoryFactory(cartImplProvider, networkApiProvider, cartApiProvider, rxEventsProvider, storageProvider)
        )
        catalogApiProvider = GetCatalogRepositoryProvider(dataComponent)
        // Needs authRepositoryProvider to be assigned first. The catalog repository below reads
        // it, which ties catalog setup to auth setup.
        isCustomerAuthorized = IsCustomerAuthorized.create(authRepositoryProvider)
        // The same provider object is passed to both the catalog and the profile repository
        // factories, so both receive whatever instance it yields.
        catalogChangeSourceProvider = Providers.provider(CatalogChangeSourceFactory.InstanceHolder.INSTANCE)
        catalogRepositoryProvider = Providers.provider(
            CatalogRepositoryFactory(
                rxSchedulerProvider,
                rxEventsProvider,
                networkApiProvider,
                catalogApiProvider,
                preferencesProvider,
                isCustomerAuthorized,
                catalogChangeSourceProvider
            )
        )
        // Built from the same SharedPreferences provider as the cart, catalog, profile and order
        // repositories.
        preferencesHolderProvider = Providers.provider(CodeScreenDependencyProvider(preferencesProvider, 2))
        val shopApiProvider = GetShopSourceProvider(dataComponent)
        val shopsSourceProvider = GetShopsSourceProvider(dataComponent)
        // Must be assigned before the order section, because orderShopsProvider wraps this
        // provider.
        shopsRepositoryProvider = Providers.provider(
            ShopsRepositoryFactory(rxSchedulerProvider, networkApiProvider, shopApiProvider, shopsSourceProvider, 1)
        )
        val pickupPointApiProvider = GetPickupPointRepositoryProvider(dataComponent)
        pickupPointsRepositoryProvider = Providers.provider(
            PickupPointsRepositoryFactory(rxSchedulerProvider, pickupPointApiProvider, 1)
        )
        val sellerApiProvider = GetSellerApiProvider(dataComponent)
        sellerRepositoryProvider = Providers.provider(
            SellerRepositoryFactory(networkApiProvider, sellerApiProvider, rxEventsProvider, 0)
        )
        val profileApiProvider = GetProfileRepositoryProvider(dataComponent)
        profileRepositoryProvider = Providers.provider(
            ProfileRepositoryFactory(
                rxSchedulerProvider,
                networkApiProvider,
                profileApiProvider,
                catalogChangeSourceProvider,
                preferencesProvider,
                jsonSerializerProvider,
                rxEventsProvider
            )
        )
        val rxCoreProvider = GetRxCoreProvider(dataComponent)
        // SchedulerBoundFactory pairs the scheduler provider with the data component's RxCore. The
        // result is wrapped in Providers.singleton.
        rxCoreRepositoryProvider = Providers.provider(SchedulerBoundFactory(rxSchedulerProvider, rxCoreProvider, 1))
        val subscriptionApiProvider = GetSubscriptionApiProvider(dataComponent)
        subscriptionRepositoryProvider = Providers.provider(SubscriptionHolderFactory(networkApiProvider, subscriptionApiProvider))
        val orderSourceProvider = GetOrderSourceProvider(dataComponent)
        // Reuses SchedulerBoundFactory, but with shopsRepositoryProvider and without a
        // Providers.singleton wrapper. The order repository factory receives it as it is.
        val orderShopsProvider = SchedulerBoundFactory(rxSchedulerProvider, shopsRepositoryProvider, 2)
        // Depends on cartRepositoryProvider and orderShopsProvider, so both the cart and shops
        // sections must run before this one. It also reads SharedPreferences directly.
        orderRepositoryProvider = Providers.provider(
            OrderRepositoryFactory(
                rxSchedulerProvider,
                networkApiProvider,
                orderSourceProvider,
                rxEventsProvider,
                preferencesProvider,
                cartRepositoryProvider,
                orderShopsProvider,
                0
            )
        )
        val orderApiProvider = GetOrderApiProvider(dataComponent)
        // Separate from the order repository above: it uses OrderCheckoutApi rather than
        // OrderSourceHolder. getOrderDomain returns it, while getOrderDomainRepository returns the
        // other one.
        orderRequestsRepositoryProvider = Providers.provider(
            OrderRequestsRepositoryFactory(networkApiProvider, orderApiProvider, rxEventsProvider)
        )
        val promotionApiProvider = GetPromotionSourceProvider(dataComponent)
        promotionRepositoryProvider = Providers.provider(
            PromotionRepositoryFactory(
                rxSchedulerProvider,
                rxEventsProvider,
                networkApiProvider,
                promotionApiProvider,
                storageProvider,
                0
            )
        )
        contextProvider = GetContextProvider(dataComponent)
        val notificationsApiProvider = GetNotificationsApiProvider(dataComponent)
        // Built by NotificationsFactory from the context, network client and NotificationsApi.
        // getAbDomain returns it as a UserStorage.
        notificationInitializerProvider = Providers.provider(
            NotificationsFactory(contextProvider, networkApiProvider, notificationsApiProvider)
        )
        val registrationApiProvider = GetRegistrationApiProvider(dataComponent)
        val registrationServiceProvider = GetRegistrationRepositoryProvider(dataComponent)
        platformServicesTypeSourceProvider = GetPlatformServicesTypeSourceProvider(dataComponent)
        // Takes nine inputs. platformServicesTypeSourceProvider, storageProvider and
        // contextProvider must already be assigned. The registration locals above are read only
        // here.
        deviceRegistrationRepositoryProvider = Providers.provider(
            DeviceRegistrationRepositoryFactory(
                appConfigProvider,
                contextProvider,
                networkApiProvider,
                registrationApiProvider,
                registrationServiceProvider,
                rxEventsProvider,
                rxSchedulerProvider,
                platformServicesTypeSourceProvider,
                storageProvider
            )
        )
        val deviceIdentifiersSourceProvider = GetDeviceIdentifiersSourceProvider(dataComponent)
        // Reuses the context and platform-type providers from the registration block, and adds
        // device identifiers from the data component.
        deviceRegistrationDomainRepoProvider = Providers.provider(
            DeviceRegistrationDomainFactory(contextProvider, platformServicesTypeSourceProvider, deviceIdentifiersSourceProvider)
        )
        val importantDatesApiProvider = GetImportantDatesRepositoryProvider(dataComponent)
        importantDatesRepositoryProvider = Providers.provider(
            ImportantDatesRepositoryFactory(rxSchedulerProvider, importantDatesApiProvider, 0)
        )
        val pushTokenRepositoryProvider = GetPushTokenRepositoryProvider(dataComponent)
        // Built only from the data component's PushTokenRepository. getDeviceRegistrationSource
        // returns it.
        pushTokenDomainRepoProvider = Providers.provider(PushTokenDomainFactory(pushTokenRepositoryProvider))
        val geoApiProvider = GetCommonRepositoryProvider(dataComponent)
        val environmentInfoProvider = GetEnvironmentInfoProvider(dataComponent)
        // Placed last because it reads remoteConfigRepositoryProvider, appConfigProvider and
        // storageProvider, which are all assigned earlier. The environment info and GeoApi
        // providers are locals used only here.
        commonRepositoryProvider = Providers.provider(
            CommonRepositoryFactory(
                contextProvider,
                networkApiProvider,
                geoApiProvider,
                rxEventsProvider,
                remoteConfigRepositoryProvider,
                appConfigProvider,
                environmentInfoProvider,
                storageProvider
            )
        )
    }

    /**
     * Despite the name, this returns the distance calculator singleton.
     */
    override fun getCartDomain(): DistanceCalculator {
        return distanceCalculatorProvider.get()
    }

    override fun getMediaFileDataSource(): MediaFileDataSource {
        return mediaFileUploadRepositoryProvider.get()
    }

    /**
     * Despite the name, this returns the pickup points repository, typed as CatalogDomain.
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

    /**
     * Returns the push token domain repository, typed as DeviceRegistrationSource.
     */
    override fun getDeviceRegistrationSource(): DeviceRegistrationSource {
        return pushTokenDomainRepoProvider.get()
    }

    override fun getFeatureDomain(): PromotionDataSource {
        return promotionRepositoryProvider.get()
    }

    /**
     * Returns the DeviceRegistrationDomainFactory product, not the device registration repository;
     * getRegistrationDomain serves that one.
     */
    override fun getDeviceRegistrationDomain(): DeviceIdentifiers {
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

    /**
     * Pass-through getters like this one read dataComponent on every call and keep nothing in this
     * class. The value goes through ComponentChecks.checkNotNull before it is returned.
     */
    override fun getCrashReporter(): CrashReporter {
        val crashReporter = dataComponent.getCrashReporter()
        ComponentChecks.checkNotNull(crashReporter)
        return crashReporter
    }

    override fun getCartDomainRepository(): CartDataSource {
        return cartRepositoryProvider.get()
    }

    /**
     * The only getter that reads locationComponent. getLocationSource and
     * getLocationPlatformAdapter still come from dataComponent.
     */
    override fun getLocation(): LocationService {
        val location = locationComponent.getLocation()
        ComponentChecks.checkNotNull(location)
        return location
    }

    override fun getLocationSource(): LocationSource {
        val locationSource = dataComponent.getLocationSource()
        ComponentChecks.checkNotNull(locationSource)
        return locationSource
    }

    override fun getPlatformServicesTypeSource(): PlatformServicesTypeSource {
        val platformServicesTypeSource = dataComponent.getPlatformServicesTypeSource()
        ComponentChecks.checkNotNull(platformServicesTypeSource)
        return platformServicesTypeSource
    }

    override fun getDeviceIdentifiersSource(): DeviceIdentifiersSource {
        val deviceIdentifiersSource = dataComponent.getDeviceIdentifiersSource()
        ComponentChecks.checkNotNull(deviceIdentifiersSource)
        return deviceIdentifiersSource
    }

    override fun getInAppUpdater(): InAppUpdater {
        val updater = dataComponent.getInAppUpdater()
        ComponentChecks.checkNotNull(updater)
        return updater
    }

    override fun getRegistrationDomain(): DeviceRegistrationDataSource {
        return deviceRegistrationRepositoryProvider.get()
    }

    /**
     * Reads the same dataComponent getter as GetPushTokenRepositoryProvider, so it returns the raw
     * repository, not the push token domain repo.
     */
    override fun getPushTokenRepository(): PushTokenRepository {
        val pushTokenRepository = dataComponent.getPushTokenRepository()
        ComponentChecks.checkNotNull(pushTokenRepository)
        return pushTokenRepository
    }

    override fun getLocationPlatformAdapter(): LocationPlatformAdapter {
        val locationPlatformAdapter = dataComponent.getLocationPlatformAdapter()
        ComponentChecks.checkNotNull(locationPlatformAdapter)
        return locationPlatformAdapter
    }

    /**
     * Returns the raw source. getCommonStore returns the repository built over it through
     * remoteConfigRepositoryProvider.
     */
    override fun getRemoteConfigSource(): RemoteConfigSource {
        val remoteConfigSource = dataComponent.getRemoteConfigSource()
        ComponentChecks.checkNotNull(remoteConfigSource)
        return remoteConfigSource
    }

    override fun getOrderDomain(): OrderRequests {
        return orderRequestsRepositoryProvider.get()
    }

    override fun getOrderDomainRepository(): OrderRepository2 {
        return orderRepositoryProvider.get()
    }

    /**
     * Returns the notification initializer built in init, typed as UserStorage.
     */
    override fun getAbDomain(): UserStorage {
        return notificationInitializerProvider.get()
    }

    override fun getAuthDomain(): AuthDataSource {
        return authRepositoryProvider.get()
    }

    /**
     * Returns the remote config repository, not the source exposed by getRemoteConfigSource.
     */
    override fun getCommonStore(): ValueSource {
        return remoteConfigRepositoryProvider.get()
    }

    /**
     * Each Get* class adapts one dataComponent getter to ProviderUtil so factories can take it.
     * None caches, so every get() calls dataComponent and runs the value through
     * ComponentChecks.checkNotNull.
     */
    class GetRxSchedulerProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<RxHolder> {
        override fun get(): RxHolder {
            val rxHolder = dataComponent.getRxScheduler()
            ComponentChecks.checkNotNull(rxHolder)
            return rxHolder
        }
    }

    class GetMediaFileUploadRepositoryProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<MediaFileApi> {
        override fun get(): MediaFileApi {
            val mediaFileApi = dataComponent.getMediaFileUploadRepository()
            ComponentChecks.checkNotNull(mediaFileApi)
            return mediaFileApi
        }
    }

    class GetRemoteConfigSourceProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<RemoteConfigSource> {
        override fun get(): RemoteConfigSource {
            val remoteConfigSource = dataComponent.getRemoteConfigSource()
            ComponentChecks.checkNotNull(remoteConfigSource)
            return remoteConfigSource
        }
    }

    class GetAppConfigProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<AppConfig> {
        override fun get(): AppConfig {
            val appConfig = dataComponent.getAppConfig()
            ComponentChecks.checkNotNull(appConfig)
            return appConfig
        }
    }

    class GetAuthApiProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<AuthApi> {
        override fun get(): AuthApi {
            val authApi = dataComponent.getAuthApi()
            ComponentChecks.checkNotNull(authApi)
            return authApi
        }
    }

    class GetRegionHolderProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<RegionHolder> {
        override fun get(): RegionHolder {
            val holder = dataComponent.getRegionHolder()
            ComponentChecks.checkNotNull(holder)
            return holder
        }
    }

    class GetAuthStorageProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<AuthStorage> {
        override fun get(): AuthStorage {
            val authStorage = dataComponent.getAuthStorage()
            ComponentChecks.checkNotNull(authStorage)
            return authStorage
        }
    }

    /**
     * Passed to nearly every repository factory in init. A change in what dataComponent returns
     * here reaches all of them.
     */
    class GetNetworkApiProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<NetworkClient> {
        override fun get(): NetworkClient {
            val networkClient = dataComponent.getNetworkApi()
            ComponentChecks.checkNotNull(networkClient)
            return networkClient
        }
    }

    class GetAuthLocalSourceProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<AuthLocalSource> {
        override fun get(): AuthLocalSource {
            val authLocalSource = dataComponent.getAuthLocalSource()
            ComponentChecks.checkNotNull(authLocalSource)
            return authLocalSource
        }
    }

    /**
     * Named rxEvents, but it supplies a SchedulerProvider; the RxHolder comes from
     * GetRxSchedulerProvider. Most repositories take both.
     */
    class GetRxEventsProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<SchedulerProvider> {
        override fun get(): SchedulerProvider {
            val schedulerProvider = dataComponent.getRxEvents()
            ComponentChecks.checkNotNull(schedulerProvider)
            return schedulerProvider
        }
    }

    class GetAddressesRepositoryProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<AddressesApi> {
        override fun get(): AddressesApi {
            val addressesApi = dataComponent.getAddressesRepository()
            ComponentChecks.checkNotNull(addressesApi)
            return addressesApi
        }
    }

    /**
     * Supplies SharedPreferences, not PreferencesHolder. The holder is built from this provider in
     * init.
     */
    class GetPreferencesProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<SharedPreferences> {
        override fun get(): SharedPreferences {
            val preferences = dataComponent.getPreferences()
            ComponentChecks.checkNotNull(preferences)
            return preferences
        }
    }

    class GetJsonSerializerProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<JsonSerializer> {
        override fun get(): JsonSerializer {
            val jsonSerializer = dataComponent.getJsonSerializer()
            ComponentChecks.checkNotNull(jsonSerializer)
            return jsonSerializer
        }
    }

    class GetCartRepositoryProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<CartApi> {
        override fun get(): CartApi {
            val cartApi = dataComponent.getCartRepository()
            ComponentChecks.checkNotNull(cartApi)
            return cartApi
        }
    }

    /**
     * Storage is shared by the cart, promotion, device registration and common repositories.
     */
    class GetStorageProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<Storage> {
        override fun get(): Storage {
            val storage = dataComponent.getStorage()
            ComponentChecks.checkNotNull(storage)
            return storage
        }
    }

    class GetCatalogRepositoryProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<CatalogApi> {
        override fun get(): CatalogApi {
            val catalogApi = dataComponent.getCatalogRepository()
            ComponentChecks.checkNotNull(catalogApi)
            return catalogApi
        }
    }

    class GetShopSourceProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<ShopApi> {
        override fun get(): ShopApi {
            val shopApi = dataComponent.getShopSource()
            ComponentChecks.checkNotNull(shopApi)
            return shopApi
        }
    }

    class GetShopsSourceProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<ShopsSource> {
        override fun get(): ShopsSource {
            val shopsSource = dataComponent.getShopsSource()
            ComponentChecks.checkNotNull(shopsSource)
            return shopsSource
        }
    }

    class GetPickupPointRepositoryProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<PickupPointApi> {
        override fun get(): PickupPointApi {
            val pickupPointApi = dataComponent.getPickupPointRepository()
            ComponentChecks.checkNotNull(pickupPointApi)
            return pickupPointApi
        }
    }

    class GetSellerApiProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<SellerApi> {
        override fun get(): SellerApi {
            val sellerApi = dataComponent.getSellerApi()
            ComponentChecks.checkNotNull(sellerApi)
            return sellerApi
        }
    }

    class GetProfileRepositoryProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<ProfileApi> {
        override fun get(): ProfileApi {
            val profileApi = dataComponent.getProfileRepository()
            ComponentChecks.checkNotNull(profileApi)
            return profileApi
        }
    }

    /**
     * Feeds SchedulerBoundFactory together with the scheduler provider. No repository takes it
     * directly.
     */
    class GetRxCoreProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<RxCore> {
        override fun get(): RxCore {
            val rxCore = dataComponent.getRxCore()
            ComponentChecks.checkNotNull(rxCore)
            return rxCore
        }
    }

    class GetSubscriptionApiProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<SubscriptionApi> {
        override fun get(): SubscriptionApi {
            val subscriptionApi = dataComponent.getSubscriptionApi()
            ComponentChecks.checkNotNull(subscriptionApi)
            return subscriptionApi
        }
    }

    class GetOrderSourceProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<OrderSourceHolder> {
        override fun get(): OrderSourceHolder {
            val orderSource = dataComponent.getOrderSource()
            ComponentChecks.checkNotNull(orderSource)
            return orderSource
        }
    }

    class GetOrderApiProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<OrderCheckoutApi> {
        override fun get(): OrderCheckoutApi {
            val orderApi = dataComponent.getOrderApi()
            ComponentChecks.checkNotNull(orderApi)
            return orderApi
        }
    }

    class GetPromotionSourceProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<PromotionApi> {
        override fun get(): PromotionApi {
            val promotionApi = dataComponent.getPromotionSource()
            ComponentChecks.checkNotNull(promotionApi)
            return promotionApi
        }
    }

    /**
     * Used by the notification, both device registration and the common repository factories.
     */
    class GetContextProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<Context> {
        override fun get(): Context {
            val context = dataComponent.getContext()
            ComponentChecks.checkNotNull(context)
            return context
        }
    }

    class GetNotificationsApiProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<NotificationsApi> {
        override fun get(): NotificationsApi {
            val notificationsApi = dataComponent.getNotificationsApi()
            ComponentChecks.checkNotNull(notificationsApi)
            return notificationsApi
        }
    }

    class GetRegistrationApiProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<RegistrationSourceHolder> {
        override fun get(): RegistrationSourceHolder {
            val registrationSource = dataComponent.getRegistrationApi()
            ComponentChecks.checkNotNull(registrationSource)
            return registrationSource
        }
    }

    class GetRegistrationRepositoryProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<RegistrationServiceHolder> {
        override fun get(): RegistrationServiceHolder {
            val registrationService = dataComponent.getRegistrationRepository()
            ComponentChecks.checkNotNull(registrationService)
            return registrationService
        }
    }

    /**
     * Reads the same dataComponent getter as getPlatformServicesTypeSource. This one feeds
     * factories, and that one answers direct callers.
     */
    class GetPlatformServicesTypeSourceProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<PlatformServicesTypeSource> {
        override fun get(): PlatformServicesTypeSource {
            val platformServicesTypeSource = dataComponent.getPlatformServicesTypeSource()
            ComponentChecks.checkNotNull(platformServicesTypeSource)
            return platformServicesTypeSource
        }
    }

    class GetDeviceIdentifiersSourceProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<DeviceIdentifiersSource> {
        override fun get(): DeviceIdentifiersSource {
            val deviceIdentifiersSource = dataComponent.getDeviceIdentifiersSource()
            ComponentChecks.checkNotNull(deviceIdentifiersSource)
            return deviceIdentifiersSource
        }
    }

    class GetImportantDatesRepositoryProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<ImportantDatesLocalSource> {
        override fun get(): ImportantDatesLocalSource {
            val importantDatesSource = dataComponent.getImportantDatesRepository()
            ComponentChecks.checkNotNull(importantDatesSource)
            return importantDatesSource
        }
    }

    /**
     * Reads the same dataComponent getter as getPushTokenRepository. Here it feeds
     * PushTokenDomainFactory.
     */
    class GetPushTokenRepositoryProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<PushTokenRepository> {
        override fun get(): PushTokenRepository {
            val pushTokenRepository = dataComponent.getPushTokenRepository()
            ComponentChecks.checkNotNull(pushTokenRepository)
            return pushTokenRepository
        }
    }

    /**
     * Named after getCommonRepository, but it yields the data-layer GeoApi, which only the common
     * repository factory takes.
     */
    class GetCommonRepositoryProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<GeoApi> {
        override fun get(): GeoApi {
            val geoApi = dataComponent.getCommonRepository()
            ComponentChecks.checkNotNull(geoApi)
            return geoApi
        }
    }

    class GetEnvironmentInfoProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<EnvironmentInfo> {
        override fun get(): EnvironmentInfo {
            val environmentInfo = dataComponent.getEnvironmentInfo()
            ComponentChecks.checkNotNull(environmentInfo)
            return environmentInfo
        }
    }
}
