/*
 * Declares the MVIKotlin store contract for choosing shipment deliveries: the user intents, the
 * screen states, and the Setup message that fills a ready state.
 */
package ru.dalvoza.presentation.shipments.select_deliveries

import com.arkivanov.mvikotlin.core.store.Store
import delivery.DeliveryId
import shipment.DestinationId
import shipment.ShipmentDelivery

interface SelectDeliveriesStore :
    Store<SelectDeliveriesStore.Intent2, SelectDeliveriesStore.State, SelectDeliveriesStore.Message2> {

    sealed interface Intent2 {
        object Dismiss : Intent2
        class RemoveDelivery(val deliveryId: String) : Intent2
        object ConfirmUpload : Intent2
        object Back : Intent2
    }

    sealed interface State {
        object Loading : State
        /**
         * Scanned IDs are held as a set, so repeated IDs collapse into one.
         */
        data class Ready(
            val title: String,
            val destinationId: DestinationId,
            val deliveries: List<ShipmentDelivery>,
            val scannedDeliveries: Set<DeliveryId>,
            val canUploadRegistry: Boolean,
            val deliveryMethod: String,
            ) : State
        /**
         * Keeps the state that was in effect before the failure, which may be null, together with
         * the destination and the cause.
         */
        data class Error(
            val destinationId: DestinationId,
            val previousState: State?,
            val throwable: Throwable,
        ) : State
    }

    sealed interface Message2 {
        /**
         * Carries the destination as a plain String, while Ready holds a DestinationId.
         */
        class Setup(
            val title: String,
            val destinationId: String,
            val selectedDeliveries: List<ShipmentDelivery>,
            val deliveryMethod: String
        ) : Message2
    }
}
