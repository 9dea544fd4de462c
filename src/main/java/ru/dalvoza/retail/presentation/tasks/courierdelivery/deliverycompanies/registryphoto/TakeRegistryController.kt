/*
 * Turns the item list into Epoxy models in list order, one per item, and gives the shared Glide
 * manager to each photo model.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto

import com.airbnb.epoxy.TypedEpoxyController
import com.bumptech.glide.RequestManager

class TakeRegistryController(private val glide: RequestManager) :
    TypedEpoxyController<List<TakeRegistryPhotoListItem>>() {

    override fun buildModels(data: List<TakeRegistryPhotoListItem>) {
        data.forEach { item ->
            when (item) {
                is TakeRegistryPhotoListItem.AddPhotoButtonItem -> AddPhotoButtonModel(item)
                is TakeRegistryPhotoListItem.PhotoItem -> PhotoModel(item, glide)
            }.let { add(it) }
        }
    }
}
