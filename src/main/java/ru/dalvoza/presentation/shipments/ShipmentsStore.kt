/*
 * Declares the MVIKotlin store contract for the shipments screen. Three intents go in, the state
 * is one of loading, error or ready, and labels carry one-off messages. ErrorState keeps the state
 * it replaced, so earlier content can stay available behind a failure. The state classes define
 * value equality by hand, so two states built from equal fields compare equal.
 */
package ru.dalvoza.presentation.shipments

import app.geo.GeoPoint
import com.arkivanov.mvikotlin.core.store.Store

interface ShipmentsStore :
    Store<ShipmentsStore.ShipmentsStoreIntent, ShipmentsStore.ShipmentsStoreState, ShipmentsStore.ShipmentsStoreLabel> {

    sealed interface ShipmentsStoreIntent {
        object RefreshIntent : ShipmentsStoreIntent
        class SelectSectionIntent(val section: ShipmentsViewModel.ShipmentSection) :
            ShipmentsStoreIntent

        object BackIntent : ShipmentsStoreIntent
    }

    sealed interface ShipmentsStoreState {
        object LoadingState : ShipmentsStoreState
        /**
         * previousState is null when there is no earlier state. Throwable does not override
         * equals, so unless a subclass does, two errors match only when they hold the same
         * exception instance.
         */
        class ErrorState(val previousState: ShipmentsStoreState?, val throwable: Throwable) :
            ShipmentsStoreState {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ErrorState) return false
                if (previousState != other.previousState) return false
                if (throwable != other.throwable) return false
                return true
            }

            override fun hashCode(): Int {
                // A null previousState hashes as 0, which agrees with the null-safe comparison in
                // equals.
                val result = previousState?.hashCode() ?: 0
                return 31 * result + throwable.hashCode()
            }

            override fun toString(): String =
                "Error(previousState=$previousState, throwable=$throwable)"
        }

        /**
         * Equality and hash cover all three fields, so a state that changes only the swipe-refresh
         * flag is unequal to the previous one.
         */
        class ReadyState(
            val shipmentSections: Map<ShipmentsViewModel.ShipmentSection, ShipmentsViewModel.ShipmentSection.SectionState>,
            val userLocation: GeoPoint,
            val isSwipeRefreshInProgress: Boolean,
        ) : ShipmentsStoreState {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ReadyState) return false
                if (userLocation != other.userLocation) return false
                if (shipmentSections != other.shipmentSections) return false
                return isSwipeRefreshInProgress == other.isSwipeRefreshInProgress
            }

            override fun hashCode(): Int {
                var result = userLocation.hashCode()
                result = 31 * result + shipmentSections.hashCode()
                return 31 * result + isSwipeRefreshInProgress.hashCode()
            }

            override fun toString(): String =
                "Ready(userLocation=$userLocation, shipmentSections=$shipmentSections, isSwipeRefreshInProgress=$isSwipeRefreshInProgress)"
        }

    }

    sealed interface ShipmentsStoreLabel {
        /**
         * It has no equals override, so two labels with the same text are still distinct objects.
         */
        class ShowMessageLabel(val message: String) : ShipmentsStoreLabel
    }
}
