// Stand-in for the SberPay SDK's view model over its twenty dependencies (spay.sdk is not served),
// as app.di10.SpayComponentFactory builds it: constructor only.
package spay.sdk

import app.di10.*
import app.payment2.AuthHandler
import app.payment2.SPayDataContract
import payment.*

class a_2(
    val sessionStore: SessionStore,
    val sPayDataContract: SPayDataContract,
    val cart: ListenerCart,
    val order: OrderHandler,
    val invoice: SPayInteractor,
    val payment: PaymentTokenUseCase,
    val user: SPayInteractor,
    val product: ProductHandler,
    val catalog: CatalogDeps,
    val search: SPayContractHolder,
    val favorites: FavoritesHandler,
    val settings: SettingsHandler,
    val state: CollectState,
    val notification: NotificationHandler,
    val paymentState: PaymentState,
    val wishlist: WishlistHandler,
    val resultListener: ResultListener,
    val delivery: DeliveryDeps,
    val shipment: ShipmentDeps,
    val authHandler: AuthHandler,
)
