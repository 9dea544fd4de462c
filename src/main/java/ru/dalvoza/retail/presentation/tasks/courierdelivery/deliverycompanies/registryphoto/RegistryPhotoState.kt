/*
 * Screen states for registry photos: InitialState before data arrives, ReadyState while photos are
 * collected, then states awaiting or following delivery issuing, plus two error forms.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto

import ru.dalvoza.domain.task.courierdelivery.Registry

sealed class RegistryPhotoState {

    object InitialState : RegistryPhotoState()

    /**
     * PhotoDeleteCallable sets photosCanBeUploaded to whether photoPaths is non-empty.
     */
    data class ReadyState(
        val registry: Registry,
        val photoPaths: List<String>,
        val photosCanBeUploaded: Boolean,
        val registryEmailSent: Boolean,
    ) : RegistryPhotoState() {
        /**
         * Prints as Ready(...) instead of the class name, with the same fields.
         */
        override fun toString(): String =
            "Ready(registry=$registry, photoPaths=$photoPaths, photosCanBeUploaded=$photosCanBeUploaded, registryEmailSent=$registryEmailSent)"
    }

    data class AwaitingDeliveryConfirmation(
        val registry: Registry,
    ) : RegistryPhotoState() {
        override fun toString(): String = "AwaitingDeliveryConfirmation(registry=$registry)"
    }

    data class DeliveryIssued(
        val registry: Registry,
    ) : RegistryPhotoState() {
        override fun toString(): String = "DeliveryIssued(registry=$registry)"
    }

    data class ErrorState(val error: Throwable) : RegistryPhotoState() {
        override fun toString(): String = "Error(error=$error)"
    }

    /**
     * Unlike ErrorState, this keeps the state it replaced alongside the error.
     */
    data class ErrorWithPreviousState(
        val previousState: RegistryPhotoState,
        val error: Throwable
    ) : RegistryPhotoState()
}
