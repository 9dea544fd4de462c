package delivery

/**
 * An outside sign-in (OAuth) that a confirmed phone code may be linked with. The auth screens
 * confirm codes without one, so no caller reads anything from it yet.
 */
interface DeliveryInfo
