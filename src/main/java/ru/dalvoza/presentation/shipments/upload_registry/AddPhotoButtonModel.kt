/*
 * Shows the add-photo tile of the upload registry list as an Epoxy model. It inflates
 * item_registry_photo_add through its view binding and passes each tap to the item's onClick
 * callback. A tap at the same elapsed-realtime millisecond as the previous one is ignored.
 */
package ru.dalvoza.presentation.shipments.upload_registry

import android.os.SystemClock
import app.epoxy.binding.BindingEpoxyModel
import android.view.View
import app.databinding.ItemRegistryPhotoAddBinding
import ru.dalvoza.retail.R

data class AddPhotoButtonModel(
    val data: UploadShipmentRegistryListItem.AddPhotoButtonItem
) : BindingEpoxyModel<ItemRegistryPhotoAddBinding>() {
    init {
        // The id is a fixed string, so every instance of this model carries the same id whatever
        // its data.
        id("add_photo")
    }

    private val bindBinding = ItemRegistryPhotoAddBinding::bind

    override fun getDefaultLayout(): Int = R.layout.item_registry_photo_add

    override fun bindingFactory(): (View) -> ItemRegistryPhotoAddBinding = bindBinding

    override fun onBind(binding: ItemRegistryPhotoAddBinding) {
        val root = binding.root
        // shared with the listener so repeated clicks at the same moment are dropped
        var lastClickTime = 0L
        root.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now != lastClickTime) {
                lastClickTime = now
                this.data.onClick()
            }
        }
    }

    override fun toString(): String {
        return "AddPhotoButtonModel(data=" + this.data + ")"
    }
}
