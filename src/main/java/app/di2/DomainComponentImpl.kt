package app.di2

import app.location2.AddressRepository
import android.content.Context
import android.content.SharedPreferences
import dagger.internal.Preconditions as ComponentChecks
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
import dagger.internal.Provider as ProviderUtil
import dagger.internal.DoubleCheck as Providers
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
    val applicationInfoProvider: StorageProvider
    @JvmField
    val networkApiProvider: NetworkClientProvider
    @JvmField
    val rxEventsProvider: RxSchedulersProvider
    @JvmField
    val authRepositoryProvider: ProviderUtil<AuthDataSource>
    @JvmField
    val addressesRepositoryProvider: ProviderUtil<AddressesRepository>
    @JvmField
    val preferencesProvider: GetPreferencesProvider
    @JvmField
    val jsonSerializerProvider: GetJsonSerializerProvider
    @JvmField
    val cartImplProvider: ProviderUtil<CartStore>
    @JvmField
    val storageProvider: StorageRepositoryProvider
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
    val shopsRepositoryProvider: ProviderUtil<ShopsRepository>
    @JvmField
    val pickupPointsRepositoryProvider: ProviderUtil<PickupPointsRepository>
    @JvmField
    val profileRepositoryProvider: ProviderUtil<ProfileRepository>
    @JvmField
    val orderRepositoryProvider: ProviderUtil<OrderRepository>
    @JvmField
    val orderRequestsRepositoryProvider: ProviderUtil<OrderRequests>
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
    val pushTokenDomainRepoProvider: ProviderUtil<PushTokenDomainRepo>
    @JvmField
    val commonRepositoryProvider: ProviderUtil<CommonDataSource>

    /**
     * Fields are assigned in dependency order: each provider is set before any factory that takes
     * it. Kotlin rejects reading a val before it is assigned in init, so moving a line above one
     * of its inputs stops compilation instead of failing at runtime. The factories written in Java
     * are raw (they hand out Object), hence the casts.
     */
    init {
        // This factory takes no inputs, so it can be built first. The shared factory INSTANCE is
        // wrapped here.
        distanceCalculatorProvider = Providers.provider(DistanceCalculatorImplFactory.InstanceHolder.INSTANCE)
        rxSchedulerProvider = GetRxSchedulerProvider(dataComponent)
        val mediaFileApiProvider = GetMediaFileUploadRepositoryProvider(dataComponent)
        // The upload repository depends only on schedulers and the data-layer MediaFileApi.
        mediaFileUploadRepositoryProvider = Providers.provider(ProviderUtil {
            MediaFileUploadRepository(rxSchedulerProvider.get(), mediaFileApiProvider.get())
        })
        val remoteConfigSourceProvider = GetRemoteConfigSourceProvider(dataComponent)
        // Wraps the data component's remote config source. This provider is reused by the common
        // repository at the end of init and is returned by getCommonStore.
        remoteConfigRepositoryProvider = Providers.provider(ProviderUtil {
            RemoteConfigRepository(remoteConfigSourceProvider.get())
        })
        applicationInfoProvider = StorageProvider(dataComponent)
        networkApiProvider = NetworkClientProvider(dataComponent)
        rxEventsProvider = RxSchedulersProvider(dataComponent)
        authRepositoryProvider = Providers.provider(
            AuthRepositoryProvider(
                applicationInfoProvider,
                AuthServiceProvider(dataComponent),
                RegionHolderProvider(dataComponent),
                UserSettingsProvider(dataComponent),
                networkApiProvider,
                AuthApiProvider(dataComponent),
                rxEventsProvider,
                rxSchedulerProvider
            ) as ProviderUtil<AuthDataSource>
        )
        val addressesApiProvider = GetAddressesRepositoryProvider(dataComponent)
        addressesRepositoryProvider = Providers.provider(ProviderUtil {
            AddressesRepository(rxSchedulerProvider.get(), networkApiProvider.get(), addressesApiProvider.get(), rxEventsProvider.get())
        })
        preferencesProvider = GetPreferencesProvider(dataComponent)
        jsonSerializerProvider = GetJsonSerializerProvider(dataComponent)
        // The cart store is built from SharedPreferences and the JSON serializer. The cart
        // repository below takes it as its first input, so this line must stay above it.
        cartImplProvider = Providers.provider(ProviderUtil<CartStore> {
            CartImpl(preferencesProvider.get(), jsonSerializerProvider.get())
        })
        storageProvider = StorageRepositoryProvider(dataComponent)
        // Combines the local cart store with the network-backed CartApi and storage. The order
        // repository later takes this provider, so the cart must be wired before orders.
        cartRepositoryProvider = Providers.provider(
            CartRepositoryFactory(cartImplProvider, networkApiProvider, CartRepositoryProvider(dataComponent), rxEventsProvider, storageProvider)
                as ProviderUtil<CartRepository>
        )
        catalogApiProvider = GetCatalogRepositoryProvider(dataComponent)
        // Needs authRepositoryProvider to be assigned first. The catalog repository below reads
        // it, which ties catalog setup to auth setup.
        isCustomerAuthorized = IsCustomerAuthorized.create(authRepositoryProvider)
        // The same provider object is passed to both the catalog and the profile repository
        // factories, so both receive the one change source.
        catalogChangeSourceProvider = Providers.provider(ProviderUtil { CatalogChangeSource() })
        catalogRepositoryProvider = Providers.provider(
            CatalogRepositoryFactory(
                rxSchedulerProvider,
                rxEventsProvider,
                networkApiProvider,
                catalogApiProvider,
                preferencesProvider,
                isCustomerAuthorized,
                catalogChangeSourceProvider
            ) as ProviderUtil<CatalogRepository>
        )
        val shopApiProvider = GetShopSourceProvider(dataComponent)
        val shopsSourceProvider = GetShopsSourceProvider(dataComponent)
        // Must be assigned before the order section, which reads this provider.
        shopsRepositoryProvider = Providers.provider(ProviderUtil {
            ShopsRepository(rxSchedulerProvider.get(), networkApiProvider.get(), shopApiProvider.get(), shopsSourceProvider.get())
        })
        val pickupPointApiProvider = GetPickupPointRepositoryProvider(dataComponent)
        pickupPointsRepositoryProvider = Providers.provider(ProviderUtil {
            PickupPointsRepository(rxSchedulerProvider.get(), pickupPointApiProvider.get())
        })
        profileRepositoryProvider = Providers.provider(
            ProfileRepositoryFactory(
                rxSchedulerProvider,
                networkApiProvider,
                ProfileRepositoryProvider(dataComponent),
                catalogChangeSourceProvider,
                preferencesProvider,
                jsonSerializerProvider,
                rxEventsProvider
            ) as ProviderUtil<ProfileRepository>
        )
        val orderApiProvider = GetOrderApiProvider(dataComponent)
        // Depends on the cart and shops repositories, so both sections must run before this one.
        // It also reads SharedPreferences directly.
        orderRepositoryProvider = Providers.provider(ProviderUtil {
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
        orderRequestsRepositoryProvider = Providers.provider(ProviderUtil<OrderRequests> {
            CustomerPaymentRepository(networkApiProvider.get(), orderCheckoutApiProvider.get(), rxEventsProvider.get())
        })
        val promotionApiProvider = GetPromotionSourceProvider(dataComponent)
        promotionRepositoryProvider = Providers.provider(ProviderUtil {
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
        notificationInitializerProvider = Providers.provider(ProviderUtil {
            NotificationInitializer(contextProvider.get(), networkApiProvider.get(), notificationsApiProvider.get())
        })
        val registrationApiProvider = GetRegistrationApiProvider(dataComponent)
        val registrationStorageProvider = GetRegistrationStorageProvider(dataComponent)
        platformServicesTypeSourceProvider = GetPlatformServicesTypeSourceProvider(dataComponent)
        // Takes nine inputs. platformServicesTypeSourceProvider, storageProvider and
        // contextProvider must already be assigned. The registration locals above are read only
        // here.
        deviceRegistrationRepositoryProvider = Providers.provider(ProviderUtil {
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
        // Reuses the context and platform-type providers from the registration block, and adds
        // device identifiers from the data component.
        deviceRegistrationDomainRepoProvider = Providers.provider(ProviderUtil {
            DeviceRegistrationDomainRepo(contextProvider.get(), platformServicesTypeSourceProvider.get(), deviceIdentifiersSourceProvider.get())
        })
        val pushTokenRepositoryProvider = GetPushTokenRepositoryProvider(dataComponent)
        // Built only from the data component's PushTokenRepository. getDeviceRegistrationSource
        // returns it.
        pushTokenDomainRepoProvider = Providers.provider(ProviderUtil { PushTokenDomainRepo(pushTokenRepositoryProvider.get()) })
        // Placed last because it reads remoteConfigRepositoryProvider, applicationInfoProvider and
        // storageProvider, which are all assigned earlier.
        commonRepositoryProvider = Providers.provider(
            CommonDependenciesFactory(
                contextProvider,
                networkApiProvider,
                CommonRepositoryProvider(dataComponent),
                rxEventsProvider,
                remoteConfigRepositoryProvider,
                applicationInfoProvider,
                DeviceInfoProvider(dataComponent),
                storageProvider
            ) as ProviderUtil<CommonDataSource>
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
        return locationComponent.getLocation().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    override fun getCrashReporter(): CrashReporter {
        return dataComponent.getFeatureFlags().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    override fun getLocationAdapter(): LocationPlatformAdapter {
        return dataComponent.getTracker().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    override fun getPlatformType(): PlatformServicesTypeSource {
        return dataComponent.getCacheManager().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    /**
     * The same device identifiers repository as getDeviceRegistrationDomain.
     */
    override fun getDeviceIdentifiers(): DeviceIdentifiersSource {
        return deviceRegistrationDomainRepoProvider.get()
    }

    override fun getInAppUpdater(): InAppUpdater {
        return dataComponent.getInAppUpdater().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    override fun getPushTokenSource(): PushTokenRepository {
        return dataComponent.getPermissions().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    override fun getLocationPlatform(): LocationSource {
        return dataComponent.getAnalyticsTracker().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    override fun getRemoteConfig(): SettingsFlowProvider {
        return dataComponent.getLocationProvider().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    /**
     * Each class below adapts one dataComponent getter to ProviderUtil so factories can take it.
     * None caches, so every get() calls dataComponent and runs the value through
     * ComponentChecks.checkNotNullFromComponent. The Java factories of the data layer take some of
     * them by name (AuthRepositoryProvider, CartRepositoryFactory, ProfileRepositoryFactory,
     * CommonDependenciesFactory, app.di4.AppProvider).
     */
    class GetRxSchedulerProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<RxHolder> {
        override fun get(): RxHolder = dataComponent.getRxScheduler().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    /** Supplies the SchedulerProvider; the RxHolder comes from GetRxSchedulerProvider. */
    class RxSchedulersProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<SchedulerProvider> {
        override fun get(): SchedulerProvider = dataComponent.getSchedulers().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    class GetMediaFileUploadRepositoryProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<MediaFileApi> {
        override fun get(): MediaFileApi = dataComponent.getMediaFileUploadRepository().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    class GetRemoteConfigSourceProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<SettingsFlowProvider> {
        override fun get(): SettingsFlowProvider = dataComponent.getLocationProvider().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    /** Supplies the ApplicationInfo (the name is the one AuthRepositoryProvider takes). */
    class StorageProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<ApplicationInfo> {
        override fun get(): ApplicationInfo = dataComponent.getOrderStore().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    /** Supplies the auth events. */
    class AuthServiceProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<AuthEvents> {
        override fun get(): AuthEvents = dataComponent.getAuthSession().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    class RegionHolderProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<RegionHolder> {
        override fun get(): RegionHolder = dataComponent.getRegionHolder().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    /** Supplies the employee's company. */
    class UserSettingsProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<CompanyDataSource> {
        override fun get(): CompanyDataSource = dataComponent.getAppSettings().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    /**
     * Passed to nearly every repository in init. A change in what dataComponent returns here
     * reaches all of them.
     */
    class NetworkClientProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<NetworkClient> {
        override fun get(): NetworkClient = dataComponent.getApiService().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    class AuthApiProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<AuthApi> {
        override fun get(): AuthApi = dataComponent.getAuthRepository().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    class GetAddressesRepositoryProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<AddressesApi> {
        override fun get(): AddressesApi = dataComponent.getAddressesRepository().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    class GetPreferencesProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<SharedPreferences> {
        override fun get(): SharedPreferences = dataComponent.getPreferences().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    class GetJsonSerializerProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<JsonSerializer> {
        override fun get(): JsonSerializer = dataComponent.getLocalStore().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    /** Supplies the CartApi. */
    class CartRepositoryProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<CartApi> {
        override fun get(): CartApi = dataComponent.getCartRepository().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    /**
     * KeyValueStorage is shared by the cart, promotion, device registration and common
     * repositories.
     */
    class StorageRepositoryProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<KeyValueStorage> {
        override fun get(): KeyValueStorage = dataComponent.getStorage().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    class GetCatalogRepositoryProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<CatalogApi> {
        override fun get(): CatalogApi = dataComponent.getCatalogRepository().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    class GetShopSourceProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<ShopApi> {
        override fun get(): ShopApi = dataComponent.getShopSource().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    class GetShopsSourceProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<ShopsSource> {
        override fun get(): ShopsSource = dataComponent.getShopsSource().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    class GetPickupPointRepositoryProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<PickupPointApi> {
        override fun get(): PickupPointApi = dataComponent.getPickupPointRepository().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    /** Supplies the ProfileApi. */
    class ProfileRepositoryProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<ProfileApi> {
        override fun get(): ProfileApi = dataComponent.getProfileRepository().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    /**
     * Supplies the SubscriptionApi (app.di4.AppProvider builds the SubscriptionHolder with it).
     */
    class CatalogSourceProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<SubscriptionApi> {
        override fun get(): SubscriptionApi = dataComponent.getSubscriptionApi().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    class GetOrderApiProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<OrderApi> {
        override fun get(): OrderApi = dataComponent.getOrderRepository().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    internal class GetOrderCheckoutApiProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<OrderCheckoutApi> {
        override fun get(): OrderCheckoutApi = dataComponent.getOrderApi().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    class GetPromotionSourceProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<PromotionApi> {
        override fun get(): PromotionApi = dataComponent.getPromotionSource().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    /**
     * Used by the notification, both device registration and the common repositories.
     */
    class GetContextProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<Context> {
        override fun get(): Context = dataComponent.getContext().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    class GetNotificationsApiProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<NotificationsApi> {
        override fun get(): NotificationsApi = dataComponent.getNotificationsApi().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    class GetRegistrationApiProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<DeviceRegistrationApi> {
        override fun get(): DeviceRegistrationApi = dataComponent.getRegistrationRepository().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    class GetRegistrationStorageProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<DeviceRegistrationStorage> {
        override fun get(): DeviceRegistrationStorage = dataComponent.getRegistrationService().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    class GetPlatformServicesTypeSourceProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<PlatformServicesTypeSource> {
        override fun get(): PlatformServicesTypeSource = dataComponent.getCacheManager().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    class GetDeviceIdentifiersSourceProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<identifiers.DeviceIdentifiersSource> {
        override fun get(): identifiers.DeviceIdentifiersSource = dataComponent.getNotifications().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    class GetPushTokenRepositoryProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<PushTokenRepository> {
        override fun get(): PushTokenRepository = dataComponent.getPermissions().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    /** Supplies the GeoApi of the common repository. */
    class CommonRepositoryProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<GeoApi> {
        override fun get(): GeoApi = dataComponent.getCommonRepository().also { ComponentChecks.checkNotNullFromComponent(it) }
    }

    /** Supplies the Sentry crash reporter of the common repository. */
    class DeviceInfoProvider(@JvmField val dataComponent: DataComponent) : ProviderUtil<SentryCrashReporter> {
        override fun get(): SentryCrashReporter = dataComponent.getProductStore().also { ComponentChecks.checkNotNullFromComponent(it) }
    }
}
