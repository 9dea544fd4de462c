/*
 * Computes a new state from a store's current state and one action, wrapped as a Callable. For a
 * DeliveryIssuingStore it merges a PackagesScanned batch into ReadyState. For any other store it
 * casts to TakeShippingRegistryPhotoStore and removes one photo path. In other states the current
 * state is returned unchanged.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

import java.util.concurrent.Callable
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto.RegistryPhotoEvent
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto.RegistryPhotoState
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto.TakeShippingRegistryPhotoStore

internal class StateReducer<State : Any>(private val store: Any?, private val action: Any) : Callable<State> {
    override fun call(): State = when (store) {
        is DeliveryIssuingStore -> {
            val store = store
            // The action must be PackagesScanned on this branch.
            val action = action as DeliveryIssuingAction.PackagesScanned
            when (val state = store.currentState) {
                is DeliveryIssuingState.ReadyState -> state.copy(scannedPackages = state.scannedPackages.putAll(action.scannedPackages))
                else -> state
            }
        }
        else -> {
            val store = store as TakeShippingRegistryPhotoStore
            val event = action as RegistryPhotoEvent.DeleteRegistryPhoto
            when (val state = store.currentState) {
                is RegistryPhotoState.Ready -> {
                    // Removing the last path, e.g. one photo deleted, leaves an empty set, so
                    // photosCanBeUploaded turns false.
                    val updatedPaths = state.photoPaths - event.photoPath
                    state.copy(photoPaths = updatedPaths, photosCanBeUploaded = updatedPaths.isNotEmpty())
                }
                else -> state
            }
        }
    } as State
}
