/*
 * Computes the state after deleting a photo: a ReadyState gets a copy without that photo, and any
 * other current state comes back unchanged.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto

import java.util.concurrent.Callable

class PhotoDeleteCallable(
    private val store: TakeRegistryPhotoStore,
    private val action: RegistryPhotoAction.DeleteRegistryPhoto,
) : Callable<RegistryPhotoState> {
    override fun call(): RegistryPhotoState? {
        val state = store.currentState
        if (state is RegistryPhotoState.ReadyState) {
            val photos = state.photoPaths
            // This removes only the first matching path, and an absent path leaves the list as it
            // is.
            val confirmPhotos = photos - action.photoPath
            return state.copy(photoPaths = confirmPhotos, photosCanBeUploaded = confirmPhotos.isNotEmpty())
        } else {
            return state
        }
    }

}
