/*
 * Declares the MVIKotlin store contract for unpacking one package: the scanned items, the
 * registry-creation phase and failures are the states, user actions are the intents, and one-off
 * events are the labels. Error keeps the state to return to, so a failure does not lose the
 * scanned items.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.domain

import com.arkivanov.mvikotlin.core.store.Store
import app.shipping.PackageToUnpack
import app.shipping.ShippingRegistryId
import unpacking.UnpackedItem

interface ShippingUnpackStore :
    Store<ShippingUnpackStore.Intent, ShippingUnpackStore.State, ShippingUnpackStore.Label> {

    sealed interface State {
        /**
         * scannedItems is keyed by a string; the factory keys each entry by the item's id, so one
         * id holds at most one item.
         */
        data class Ready(
            val pkg: PackageToUnpack,
            val scannedItems: Map<String, UnpackedItem>
        ) : State

        data class RegistryCreating(
            val pkg: PackageToUnpack,
            val scannedItems: Map<String, UnpackedItem>
        ) : State

        data class Error(
            val previousState: State,
            val error: Throwable
        ) : State
    }

    sealed interface Intent {
        object Retry : Intent

        object CreateRegistry : Intent

        class AddItem(val item: UnpackedItem) : Intent

        data class DeleteItem(val item: UnpackedItem) : Intent

        class ReplaceItems(val items: Map<String, UnpackedItem>) : Intent
    }

    sealed interface Label {
        data class RegistryCreated(val id: ShippingRegistryId) : Label

        object Completed : Label
    }
}
