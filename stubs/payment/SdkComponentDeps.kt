// Stand-ins for the SberPay SDK's dependency types (spay.sdk is not served) that its view-model
// factory app.di10.SpayComponentFactory hands on: types only.
package payment

/** The SDK's catalog dependencies. */
class CatalogDeps

/** The SDK's settings handler. */
class SettingsHandler

/** The SDK's notification handler. */
class NotificationHandler

/** The SDK's delivery dependencies. */
class DeliveryDeps

/** The SDK's shipment dependencies. */
class ShipmentDeps
