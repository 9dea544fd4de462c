/*
 * Turns the item list into Epoxy models in list order, one model per item. It picks the model by
 * the item's subtype, and photo models share the controller's Glide request manager.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto

import com.airbnb.epoxy.TypedEpoxyController
import com.bumptech.glide.RequestManager

class TakeShippingRegistryPhotoController(
    private val glide: RequestManager
): TypedEpoxyController<List<TakeShippingRegistryPhotoListItem>>() {
    override fun buildModels(data: List<TakeShippingRegistryPhotoListItem>) {
        data.forEach { item ->
            when(item) {
                is TakeShippingRegistryPhotoListItem.AddPhotoButtonItem -> add(AddPhotoButtonModel(item))
                is TakeShippingRegistryPhotoListItem.PhotoItem -> add(PhotoModel(item, glide))
            }
        }
    }
}
