/*
 * Declares the data-layer graph as an interface, with one no-argument getter per network API, shop
 * source, local store or uploader, on top of what CommonComponent supplies. One implementation is
 * published through the companion's instance field. Callers can read it back through INSTANCE,
 * which throws until that field has been assigned.
 */
package app.di2

import notifications.NotificationsApi
import ru.dalvoza.data.addresses.AddressesApi
import ru.dalvoza.data.cart.CartApi
import ru.dalvoza.data.catalog.CatalogApi
import ru.dalvoza.data.common.GeoApi
import ru.dalvoza.data.di.common.CommonComponent
import ru.dalvoza.data.importantdates.ImportantDatesLocalSource
import ru.dalvoza.data.mediafileupload.MediaFileApi
import ru.dalvoza.data.order.OrderCheckoutApi
import ru.dalvoza.data.pickup_point.PickupPointApi
import ru.dalvoza.data.profile.ProfileApi
import ru.dalvoza.data.promotion.PromotionApi
import network.api.ShopApi
import ru.dalvoza.data.shop.ShopsSource
import seller.SellerApi
import subscription.SubscriptionApi

interface DataComponent : CommonComponent {
    /**
     * INSTANCE reads instance again on every call instead of caching it, so the next read sees a
     * later assignment.
     */
    companion object {
        /**
         * Set once the data layer is built; null until then.
         */
        @Volatile
        var instance: DataComponent? = null

        /**
         * The assigned [instance]; throws IllegalStateException when it has not been set yet.
         */
        @JvmStatic
        val INSTANCE: DataComponent
            get() = checkNotNull(instance) { "DataComponent is not set" }
    }

    /**
     * DomainComponentImpl wraps this getter in GetOrderCheckoutApiProvider to build the checkout
     * repository.
     */
    fun getOrderApi(): OrderCheckoutApi
    fun getImportantDatesRepository(): ImportantDatesLocalSource
    fun getPromotionSource(): PromotionApi
    fun getCommonRepository(): GeoApi
    fun getShopSource(): ShopApi
    fun getShopsSource(): ShopsSource
    fun getSubscriptionApi(): SubscriptionApi
    fun getCartRepository(): CartApi
    fun getProfileRepository(): ProfileApi
    fun getCatalogRepository(): CatalogApi
    fun getNotificationsApi(): NotificationsApi
    fun getPickupPointRepository(): PickupPointApi
    fun getAddressesRepository(): AddressesApi
    fun getMediaFileUploadRepository(): MediaFileApi
    fun getSellerApi(): SellerApi
}
