/*
 * Declares two stateless singleton options, Unset and Pending, as a closed set.
 */
package app.delivery.target

sealed class DeliveryTargetOption {
    object Unset : DeliveryTargetOption()
    object Pending : DeliveryTargetOption()
}
