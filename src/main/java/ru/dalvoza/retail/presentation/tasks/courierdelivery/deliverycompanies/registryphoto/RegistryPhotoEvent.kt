package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto

import delivery.RegistryId

/**
 * One-off events emitted through store.actions, e.g. CloseEvent from RegistryPhotoDoneRunnable.
 */
sealed class RegistryPhotoEvent {
    data class ConfirmDeliveryIssuingEvent(
        val registryId: RegistryId,
        val afterPhotoUpload: Boolean
    ) : RegistryPhotoEvent()

    data class PrintRegistryEvent(val registryUrl: String, val registryNumber: String) : RegistryPhotoEvent() {
        /**
         * Logs as PrintRegistry, without the Event suffix.
         */
        override fun toString(): String = "PrintRegistry(registryUrl=$registryUrl, registryNumber=$registryNumber)"
    }
    object ReloadEvent : RegistryPhotoEvent()

    object CloseEvent : RegistryPhotoEvent()

    /** The user asked to photograph another page. */
    object OpenCameraEvent : RegistryPhotoEvent()

    /** Back on the photo screen: leave it. */
    object NavigateFromBeginning : RegistryPhotoEvent()

    /** The courier's confirmation code screen has closed. */
    object NavigateFromConfirmCode : RegistryPhotoEvent()
}
