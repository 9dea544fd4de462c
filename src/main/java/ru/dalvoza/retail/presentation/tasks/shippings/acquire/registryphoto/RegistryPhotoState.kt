/*
 * States of the registry photo screen: loading, ready with the registry and its photos, a plain
 * error, an error that keeps the state it interrupted, and delivery issued.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto

import app.shipping.ShippingRegistry

sealed class RegistryPhotoState {

    object LoadingState : RegistryPhotoState()

    data class Ready(
        val registry: ShippingRegistry,
        val photoPaths: List<String>,
        val photosCanBeUploaded: Boolean,
        val registryEmailSent: Boolean
    ) : RegistryPhotoState()

    data class Error(
        val error: Throwable
    ) : RegistryPhotoState()
    
    /**
     * previousState can be any state, including another error, so these can nest.
     */
    data class ErrorWithPreviousState(
        val previousState: RegistryPhotoState,
        val error: Throwable
    ) : RegistryPhotoState()
    
    data class DeliveryIssued(
        val registry: ShippingRegistry
    ) : RegistryPhotoState()
}
