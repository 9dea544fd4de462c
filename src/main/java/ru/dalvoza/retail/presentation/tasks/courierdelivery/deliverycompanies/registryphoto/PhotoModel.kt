/*
 * Shows one registry photo as an Epoxy item. Glide loads the image from the item's file path, and
 * a remove button passes debounced taps to the item's onDeleteClick lambda. The file path is also
 * the model id, so a photo keeps its identity across rebuilds.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto

import android.graphics.drawable.LayerDrawable
import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.epoxy.binding.BindingEpoxyModel
import kotlin.jvm.internal.Ref
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.dp
import ru.dalvoza.presentation.base.extension.tintLayer
import ru.dalvoza.retail.R
import app.databinding.ItemRegistryPhotoBinding

data class PhotoModel(
    val data: TakeRegistryPhotoListItem.PhotoItem,
    val glide: RequestManager
) : BindingEpoxyModel<ItemRegistryPhotoBinding>() {

    init {
        id(data.photoFilePath)
    }

    override fun bindingFactory(): (View) -> ItemRegistryPhotoBinding = {
        ItemRegistryPhotoBinding.bind(it).run {
            val ctx = it.context

            // The !! and the cast below need selectable_background_regular to exist and be a
            // LayerDrawable, or building the binding throws.
            ContextCompat.getDrawable(ctx, R.drawable.selectable_background_regular)!!
                .apply {
                    this as LayerDrawable

                    // Tints the foreground layer with the colorPrimaryAlpha theme attribute, and
                    // the next call tints the background layer with the default color. This is
                    // done while building the binding, not in onBind.
                    this.tintLayer(
                        context = ctx,
                        layerId = R.id.foreground,
                        colorSource = ColorSource.AttrColor(R.attr.colorPrimaryAlpha)
                    )

                    this.tintLayer(
                        context = ctx,
                        layerId = R.id.background,
                        colorSource = ColorSource.DefaultColor()
                    )

                }.also {
                    ivRemovePhoto.setImageDrawable(it)
                }

            // Returns the binding itself from run as the factory's result.
            this
        }
    }

    override fun getDefaultLayout(): Int =
        R.layout.item_registry_photo

    override fun onBind(view: ItemRegistryPhotoBinding) {
        with(view) {
            // The placeholder shows until the file loads. CenterCrop runs before RoundedCorners,
            // so the corners are rounded on the cropped image.
            glide
                .load(data.photoFilePath)
                .placeholder(R.drawable.placeholder_image)
                .transform(
                    CenterCrop(),
                    RoundedCorners(4.dp)
                )
                .into(ivPhoto)

            ivRemovePhoto.setOnClickListener(
                PhotoButtonClickListener(Ref.LongRef(), this@PhotoModel)
            )
        }
    }

    class PhotoButtonClickListener(
        val ref: Ref.LongRef,
        private val clickListeners: PhotoModel
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = SystemClock.elapsedRealtime()
            // Works like the add button's debounce: taps within the double-tap timeout of the last
            // accepted one are dropped, and the timestamp resets on each bind.
            if (now - ref.element < ViewConfiguration.getDoubleTapTimeout()) return
            // remembers when the button was last clicked
            ref.element = now
            val listener = clickListeners.data.onDeleteClick
            listener.invoke()
        }
    }
}
