/*
 * Adapter delegate that shows Image items in a RecyclerView. It loads each image through Glide at
 * a URL sized to the screen width, with a tinted placeholder and a 300 ms crossfade. isForItem
 * picks out Image items, and onCreateViewHolder inflates the row binding and attaches a debounced
 * click listener. bindItem then starts the load into the holder's image view. A tap reaches
 * itemClickListener with the holder's current adapter position.
 */
package ru.dalvoza.presentation.product

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import app.adapter.TypedDelegate
import databinding.ImagelistLayoutBinding
import kotlin.jvm.internal.Ref
import ru.dalvoza.R
import ru.dalvoza.domain.common.Image
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getScreenWidth
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import glide.transition.CenteredDrawableTransitionFactory as CrossFadeTransitionFactory

class ProductImageAdapterDelegate(
    context: Context,
    val glide: RequestManager,
    val itemClickListener: (Int) -> Unit
) : TypedDelegate<Image, Any, RecyclerView.ViewHolder>() {

    class ProductImageViewHolder(val views: ImagelistLayoutBinding) :
        RecyclerView.ViewHolder(views.root)

    /**
     * Built once per delegate and reused for every bind. The placeholder is tinted with the
     * mainBackground theme attribute, resolved through the constructor's context.
     */
    val placeholderOptions: RequestOptions = RequestOptions()
        .fitCenter()
        .placeholder(
            context.getTintedDrawable(R.drawable.ic_placeholder_portrait_gray_32dp, ColorSource.AttrColor(R.attr.mainBackground))
        )

    /**
     * Measured once when the delegate is built, so every bind asks for images at this width.
     */
    val imageWidth = context.getScreenWidth()

    /** A tap on the image at [position] (the variation images' listener names it so). */
    fun onItemClick(position: Int) = itemClickListener(position)

    /**
     * The surrounding items list is not consulted; only the item's type decides.
     */
    override fun isForItem(item: Any, items: List<Any>): Boolean = item is Image

    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val binding = ImagelistLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ProductImageViewHolder(binding).apply {
            // Each holder gets its own new LongRef, so each row debounces separately and taps on
            // different rows do not block one another.
            itemView.setOnClickListener(DebouncedImageClickListener(Ref.LongRef(), this@ProductImageAdapterDelegate, this))
        }
    }

    override fun bindItem(item: Image, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // The cast relies on the holder coming from this delegate's onCreateViewHolder; any other
        // holder type throws ClassCastException.
        holder as ProductImageViewHolder
        // Glide ties the request to the image view, so rebinding a recycled holder replaces its
        // earlier load.
        glide.load(item.urlForWidth(imageWidth))
            .apply(placeholderOptions)
            .transition(
                DrawableTransitionOptions.with(
                    CrossFadeTransitionFactory(DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())
                )
            )
            .into(holder.views.image)
    }
}
