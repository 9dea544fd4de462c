/*
 * The closed set of inputs for the registry photo screen: actions without parameters are
 * singletons, while picks, deletions and confirmation results carry a path or a success flag.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto

sealed class RegistryPhotoAction {

    object OpenCameraClicked : RegistryPhotoAction()

    data class RegistryPhotoPicked(
        val photoPath: String
    ) : RegistryPhotoAction()

    data class DeleteRegistryPhoto(val photoPath: String) : RegistryPhotoAction()

    object ConfirmPhotosClicked : RegistryPhotoAction()

    object PrintClicked : RegistryPhotoAction()

    /** The registry's document goes to the print service. */
    object PrintRegistryClicked : RegistryPhotoAction()

    /** The registry goes out by e-mail. */
    object SendEmailClicked : RegistryPhotoAction()

    object ConfirmDeliveryClicked : RegistryPhotoAction()

    object BackClicked : RegistryPhotoAction()

    /**
     * success carries the outcome of the delivery issuing confirmation.
     */
    data class DeliveryIssuingConfirmationDone(val success: Boolean) : RegistryPhotoAction()
}
