/*
 * Epoxy model for the add-photo tile: it inflates item_registry_photo_add, binds it through the
 * generated view binding, and on each bind routes debounced taps on the whole tile to the item's
 * onClick.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto

import android.view.View
import app.databinding.ItemRegistryPhotoAddBinding
import app.epoxy.binding.BindingEpoxyModel
import ru.dalvoza.presentation.base.extension.setOnDebouncedClickListener
import ru.dalvoza.retail.R

data class AddPhotoButtonModel(
    val data: TakeShippingRegistryPhotoListItem.AddPhotoButtonItem
): BindingEpoxyModel<ItemRegistryPhotoAddBinding>() {

    private val bindBinding = ItemRegistryPhotoAddBinding::bind

    init {
        // The id is constant, so the list is built with at most one add tile.
        id("add_photo")
    }

    override fun getDefaultLayout(): Int = R.layout.item_registry_photo_add

    override fun bindingFactory(): (View) -> ItemRegistryPhotoAddBinding {
        return bindBinding
    }

    override fun onBind(binding: ItemRegistryPhotoAddBinding) {
        // The lambda reads data.onClick at tap time, so it uses the callback held when the tile is
        // tapped.
        binding.root.setOnDebouncedClickListener { data.onClick.invoke() }
    }
}
