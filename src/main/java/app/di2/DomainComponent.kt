/*
 * Declares the domain graph that sits above the data layer: getters for repositories, data sources
 * and helpers, plus the location and platform getters it gets from LocationProvider and
 * PlatformServices. DomainComponentImpl implements it, caching most repositories and passing the
 * platform getters straight through to its data component. As with the data graph, an
 * implementation is published through the companion's instance and read back through INSTANCE.
 */
package app.di2

import app.location2.AddressRepository
import catalogdomain.CatalogDomain
import db.PushTokenDataSource as DeviceRegistrationSource
import app.geo.DistanceCalculator
import location.LocationProvider
import mediafile.MediaFileDataSource
import app.platform.PlatformServices
import app.promotion.PromotionDataSource
import ru.dalvoza.data.common.ValueSource
import ru.dalvoza.device.registration.domain.DeviceIdentifiers
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.order.OrderRepository2
import ru.dalvoza.domain.order.OrderRequests
import ru.dalvoza.domain.profile.ProfileRepository2
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource
import ru.dalvoza.domain.shop.ShopsDataSource
import storage.UserStorage

interface DomainComponent : LocationProvider, PlatformServices {
    /**
     * Reading INSTANCE before assignment fails at that read with the message below, rather than
     * later when a getter is first used.
     */
    companion object {
        /**
         * Set once the domain graph is built; null until then.
         */
        @Volatile
        var instance: DomainComponent? = null

        /**
         * The assigned [instance]; throws IllegalStateException when it has not been set yet.
         */
        @JvmStatic
        val INSTANCE: DomainComponent
            get() = checkNotNull(instance) { "DomainComponent is not set" }
    }

    fun getDistanceCalculator(): DistanceCalculator
    fun getMediaFileDataSource(): MediaFileDataSource
    fun getCatalogDomain(): CatalogDomain
    fun getCatalogDomainRepository(): CatalogDataSource
    fun getCommonDomain(): CommonDataSource
    /**
     * DeviceRegistrationSource is the import alias of db.PushTokenDataSource, and the
     * implementation answers with its push token domain repository.
     */
    fun getDeviceRegistrationSource(): DeviceRegistrationSource
    fun getFeatureDomain(): PromotionDataSource
    fun getDeviceRegistrationDomain(): DeviceIdentifiers
    fun getShopDomain(): ShopsDataSource
    fun getAddressesSource(): AddressRepository
    fun getProfileDomain(): ProfileRepository2
    fun getCartDomainRepository(): CartDataSource
    fun getRegistrationDomain(): DeviceRegistrationDataSource
    fun getOrderDomain(): OrderRequests
    fun getOrderDomainRepository(): OrderRepository2
    fun getAbDomain(): UserStorage
    fun getAuthDomain(): AuthDataSource
    fun getCommonStore(): ValueSource
}
