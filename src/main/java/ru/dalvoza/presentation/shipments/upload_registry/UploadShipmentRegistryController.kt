/*
 * Turns the list of registry items into Epoxy models in list order. A PhotoItem becomes a
 * PhotoModel that shares the controller's Glide manager, and an AddPhotoButtonItem becomes an
 * AddPhotoButtonModel.
 */
package ru.dalvoza.presentation.shipments.upload_registry

import com.airbnb.epoxy.TypedEpoxyController
import com.bumptech.glide.RequestManager

@Suppress("EpoxyModelWithoutDefaultLayout")
class UploadShipmentRegistryController(private val glide: RequestManager) : TypedEpoxyController<List<UploadShipmentRegistryListItem>>() {
    override fun buildModels(data: List<UploadShipmentRegistryListItem>) {
        data.forEach { item: UploadShipmentRegistryListItem ->
            when (item) {
                is UploadShipmentRegistryListItem.PhotoItem -> {
                    // New models are built on every pass, and Epoxy matches them to earlier ones
                    // by id.
                    PhotoModel(item, glide).addTo(this)
                }
                is UploadShipmentRegistryListItem.AddPhotoButtonItem -> {
                    AddPhotoButtonModel(item).addTo(this)
                }
            }
        }
    }
}
