/*
 * Rows for the photo list: an add-photo button, or a photo given by file path, each with a
 * settable click callback.
 */
package ru.dalvoza.presentation.shipments.upload_registry

sealed class UploadShipmentRegistryListItem {

    class AddPhotoButtonItem : UploadShipmentRegistryListItem() {
        var onClick: () -> Unit = {}
    }

    class PhotoItem(
        val photoFilePath: String
    ) : UploadShipmentRegistryListItem() {
        var onDeleteClick: () -> Unit = {}
    }
}
