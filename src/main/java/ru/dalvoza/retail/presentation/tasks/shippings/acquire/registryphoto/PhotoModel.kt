/*
 * Epoxy model for one captured photo tile. The binding factory runs when Epoxy binds a newly
 * created view, so the remove icon is built and tinted there, not on every bind. onBind loads the
 * photo file through the shared Glide request manager and wires the remove icon to the item's
 * delete callback. The file path serves as the model id, so each photo keeps its identity when the
 * list is rebuilt.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.RequestManager
import androidx.core.content.ContextCompat
import app.databinding.ItemRegistryPhotoBinding
import app.epoxy.binding.BindingEpoxyModel
import android.view.View
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.dp
import ru.dalvoza.presentation.base.extension.setOnDebouncedClickListener
import ru.dalvoza.presentation.base.extension.tintLayer
import ru.dalvoza.retail.R
import android.graphics.drawable.LayerDrawable

data class PhotoModel(
    val data: TakeShippingRegistryPhotoListItem.PhotoItem,
    val glide: RequestManager
): BindingEpoxyModel<ItemRegistryPhotoBinding>() {
    /**
     * The cast requires ic_trash_with_bg to be a layer list containing layers with the ids circle
     * and trash, which are tinted separately.
     */
    private val bindBinding: (View) -> ItemRegistryPhotoBinding = { view ->
        val binding = ItemRegistryPhotoBinding.bind(view)
        val imageRes = R.drawable.ic_trash_with_bg
        val context = view.context!!
        val layerDrawable = ContextCompat.getDrawable(context, imageRes)!! as LayerDrawable

        // The remove icon is a layer list: a tinted circle behind the trash glyph
        layerDrawable.tintLayer(
            context = context,
            layerId = R.id.circle,
            colorSource = ColorSource.AttrColor(R.attr.generalsPrimaryActiveColor)
        )

        layerDrawable.tintLayer(
            context = context,
            layerId = R.id.trash,
            colorSource = ColorSource.DefaultColor()
        )

        binding.ivRemovePhoto.setImageDrawable(layerDrawable)

        binding
    }

    init {
        // A different path gives a different id, so Epoxy can tell which photo was added or
        // removed between builds.
        id(data.photoFilePath)
    }

    override fun getDefaultLayout(): Int = R.layout.item_registry_photo

    override fun bindingFactory(): (View) -> ItemRegistryPhotoBinding {
        return bindBinding
    }

    override fun onBind(binding: ItemRegistryPhotoBinding) {
        val imagePath = data.photoFilePath

        // The placeholder shows until the file is decoded. Center crop runs before rounding, so
        // the 4 dp corners apply to the cropped square and not to the original bitmap.
        glide
            .load(imagePath)
            .placeholder(R.drawable.placeholder_image)
            .transform(CenterCrop(), RoundedCorners(4.dp))
            .into(binding.ivPhoto)

        // Deletion is left to the item's owner, which is expected to submit a new list.
        binding.ivRemovePhoto.setOnDebouncedClickListener { data.onDeleteClick.invoke() }
    }
}
