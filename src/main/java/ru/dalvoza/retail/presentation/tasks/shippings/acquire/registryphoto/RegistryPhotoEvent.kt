/*
 * Events on the registry photo screen. Object cases carry no data, while the photo pick and delete
 * events carry the affected file path.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto

sealed class RegistryPhotoEvent {

    object RetryLoad : RegistryPhotoEvent()

    object SendRegistryEmail : RegistryPhotoEvent()

    object AddPhotoClicked : RegistryPhotoEvent()

    data class RegistryPhotoPicked(val photoPath: String) : RegistryPhotoEvent()

    /**
     * Equality is by data class fields, so two delete events for the same path compare equal.
     */
    data class DeleteRegistryPhoto(val photoPath: String) : RegistryPhotoEvent()

    object ConfirmRegistry : RegistryPhotoEvent()

    object BackPressed : RegistryPhotoEvent()

    object PrintRegistryClicked : RegistryPhotoEvent()

    object SendRegistryEmailClicked : RegistryPhotoEvent()
}
