/*
 * The app-wide dependency graph contract: it joins the domain, employee and core component
 * interfaces and adds getters for auth, analytics, location, catalog, cart, order, profile, shop
 * and storage objects. One graph is kept in the companion's mutable instance. ComponentHolder's
 * setter writes it there, and INSTANCE and the two holder objects read it back. Reading any of
 * them before that assignment throws, so a graph must be assigned before the first caller resolves
 * a dependency.
 */
package app.di

import app.analytics2.EventSink
import app.di.employee.EmployeeComponent
import app.di2.DomainComponent
import app.geo.DistanceCalculator
import app.location2.AddressRepository
import app.promotion.PromotionDataSource
import catalogdomain.CatalogDomain
import db.PushTokenDataSource
import media.MediaFileDataSource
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
import app.location2.LocationErrorResolver
import core.CoreComponent as ComponentBase
import ru.dalvoza.domain.auth.AuthUseCase
import ru.dalvoza.domain.permissions.PermissionsDataSource

interface AppComponent : DomainComponent, EmployeeComponent, ComponentBase {
    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Null until ComponentHolder assigns a graph; putting null back here makes every INSTANCE
         * read throw again.
         */
        var instance: AppComponent? = null

        /**
         * The assigned [instance] (ComponentHolder.instance sets it too); throws
         * IllegalStateException when it has not been set yet.
         */
        @JvmStatic
        val INSTANCE: AppComponent
            get() = checkNotNull(instance) { "AppComponent is not set" }
    }

    /** The same [INSTANCE] under the holder name some callers read (AppComponent.Holder.INSTANCE). */
    object Holder {
        @JvmStatic
        val INSTANCE: AppComponent
            get() = AppComponent.INSTANCE
    }

    /** The same [INSTANCE] under the other holder name some callers read (AppComponent.AppComponentHolder.INSTANCE). */
    object AppComponentHolder {
        @JvmStatic
        val INSTANCE: AppComponent
            get() = AppComponent.INSTANCE
    }

    /**
     * The getters are abstract, so whatever class implements AppComponent supplies them, such as
     * the DelegatingAppComponent that ComponentHolder stores; the return type, not the method
     * name, tells which object comes back.
     */
    fun getAuthRepository(): AuthUseCase

    fun getPermissions(): PermissionsDataSource

    fun getAnalytics(): EventSink

    fun getStorage(): LocationErrorResolver

    // The app graph's names for the data component's objects (DomainComponent names them too).
    fun getCartStorage(): DistanceCalculator
    fun getPreferences(): MediaFileDataSource
    fun getCacheStore(): CatalogDomain
    fun getCatalogRepository(): CatalogDataSource
    fun getCommonRepository(): CommonDataSource
    fun getDatabaseHelper(): PushTokenDataSource
    fun getApiService(): PromotionDataSource
    fun getDeviceRegistration(): DeviceIdentifiers
    fun getShopRepository(): ShopsDataSource
    fun getUserPrefs(): AddressRepository
    fun getProfileRepository(): ProfileRepository2
    fun getCartRepository(): CartDataSource
    fun getRegistrationRepository(): DeviceRegistrationDataSource
    fun getTaskRepository(): OrderRequests
    fun getOrderFlow(): OrderRepository2
    fun getFeatureFlags(): UserStorage
    /**
     * Separate from getAuthRepository above: this one yields the auth data source, that one the
     * auth use case.
     */
    fun getAuthRepository2(): AuthDataSource
    fun getBatchUploader(): ValueSource

}
