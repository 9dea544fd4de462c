// Stand-ins for the SberPay SDK's (spay.sdk is not served) dependency types and Dagger factories that
// its view-model factory app.di10.SpayComponentFactory takes: types only, each factory hands out its type.
package app.di10

/** The SDK's cart listener. */
class ListenerCart

/** The SDK's order handler. */
class OrderHandler

/** The SDK's product handler. */
class ProductHandler

/** The SDK's favourites handler. */
class FavoritesHandler

/** The SDK's wish-list handler. */
class WishlistHandler

/** Hands out the SDK's cart listener. */
interface ListenerFactory : provider.Provider<ListenerCart>

/** Hands out the SDK's order handler. */
interface OrderHandlerFactory : provider.Provider<OrderHandler>

/** Hands out the SDK's product handler. */
interface ShopFactory : provider.Provider<ProductHandler>

/** Hands out the SDK's catalog dependencies. */
interface SwitchingFactory : provider.Provider<payment.CatalogDeps>

/** Hands out the SDK's favourites handler. */
interface ResultFactory : provider.Provider<FavoritesHandler>

/** Hands out the SDK's notification handler. */
interface SessionFactory : provider.Provider<payment.NotificationHandler>

/** Hands out the SDK's delivery dependencies. */
interface DeliveryFactory : provider.Provider<payment.DeliveryDeps>

/** Hands out the SDK's shipment dependencies. */
interface ShipmentFactory : provider.Provider<payment.ShipmentDeps>
