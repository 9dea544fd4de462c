package common

/*
 * Bindings that the hand-kept graphs ru.dalvoza.di.CatalogComponent and ru.dalvoza.di.CheckoutProviders hold
 * as fields; no file gives them a member.
 */

/** The share binding of the catalog graph. */
class ShareComponentProvider

/** The order binding of the checkout graph. */
class OrderFactory

/** The payment binding of the checkout graph. */
class PaymentFactory

/** The delivery binding of the checkout graph. */
class DeliveryFactory
