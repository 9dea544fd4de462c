/*
 * Closed set of cart events, each a singleton with no data.
 */
package ru.dalvoza.domain.cart

sealed interface CartEvent {

    data object AddedCatalogProduct : CartEvent

    data object ShouldUpdateCartButton : CartEvent

    data object SkippedBecauseOfDeliveryAvailable : CartEvent

}
