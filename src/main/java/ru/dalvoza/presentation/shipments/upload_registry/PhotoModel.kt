/*
 * Shows one registry photo as an Epoxy model. A hand-written binding factory checks that the two
 * image views exist and tints the remove icon while it builds the binding. Each bind then loads
 * the photo file into ivPhoto with the shared Glide manager and sends taps on the remove icon to
 * the item's onDeleteClick.
 */
package ru.dalvoza.presentation.shipments.upload_registry

import android.graphics.drawable.LayerDrawable
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.epoxy.binding.BindingEpoxyModel
import ru.dalvoza.feature_courier_delivery.R
import app.databinding.ItemRegistryPhotoBinding
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.dp
import ru.dalvoza.presentation.base.extension.tintLayer

data class PhotoModel(
    val data: UploadShipmentRegistryListItem.PhotoItem,
    val glide: RequestManager
) : BindingEpoxyModel<ItemRegistryPhotoBinding>() {
    init {
        // The file path is the model id, so two items with the same path get the same id.
        id(data.photoFilePath)
    }

    /**
     * Builds the binding from an inflated view. If either image view is missing, it throws with
     * that view's resource name, and ivPhoto is checked first.
     */
    private val bindBinding: (View) -> ItemRegistryPhotoBinding = { view ->
        val ivPhoto = ViewBindings.findChildViewById<ImageView>(view, R.id.ivPhoto)
        val ivRemovePhoto = ViewBindings.findChildViewById<ImageView>(view, R.id.ivRemovePhoto)
        if (ivPhoto == null || ivRemovePhoto == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(if(ivPhoto == null) R.id.ivPhoto else R.id.ivRemovePhoto))
        } else {
            val context = view.context
            // The !! and the cast require this drawable to exist and to be a layer list that has
            // the circle and trash layers tinted below.
            val drawable = ContextCompat.getDrawable(context,
                R.drawable.bg_layerlist_icon_circle_info_large)!! as LayerDrawable

            drawable.tintLayer(context, R.id.circle, ColorSource.AttrColor(R.attr.generalsPrimaryActiveColor))
            drawable.tintLayer(context, R.id.trash, ColorSource.DefaultColor())

            ivRemovePhoto.setImageDrawable(drawable)

            ItemRegistryPhotoBinding(view as ConstraintLayout, ivPhoto, ivRemovePhoto)
        }

    }

    override fun getDefaultLayout(): Int = R.layout.item_registry_photo

    override fun bindingFactory(): (View) -> ItemRegistryPhotoBinding = bindBinding

    override fun onBind(binding: ItemRegistryPhotoBinding) {
        // The image is center-cropped first and then given 4.dp rounded corners, and the
        // placeholder shows until the file loads.
        glide
            .load(data.photoFilePath)
            .placeholder(R.drawable.bg_image_placeholder)
            .transform(CenterCrop(), RoundedCorners(4.dp))
            .into(binding.ivPhoto)

        val ivRemovePhoto = binding.ivRemovePhoto
        // shared with the listener so repeated clicks at the same moment are dropped
        var lastClickTime = 0L
        ivRemovePhoto.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now != lastClickTime) {
                lastClickTime = now
                data.onDeleteClick()
            }
        }
    }

    override fun toString(): String {
        return "PhotoModel(data=" + data + ", glide=" + glide + ")"
    }
}
