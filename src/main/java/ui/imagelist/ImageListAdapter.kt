/*
 * Binds product images in a recycler list. Each row is an image view that is either fixed in size
 * or fills its parent. The image is loaded through Glide at the configured size, with center crop,
 * optional rounded corners, a tinted placeholder and a centered cross-fade. Clicks report the
 * row's adapter position after throttling.
 */
package ui.imagelist

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TypedDelegate
import app.delivery2.ProductImage
import com.bumptech.glide.RequestManager
import databinding.ItemImageBinding
import glide.transition.CenteredDrawableTransitionFactory
import kotlin.jvm.internal.Ref
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.dp
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.R

internal class ImageListAdapter(
    context: Context,
    private val imageSize: Int,
    private val requestManager: RequestManager,
    spaceSize: Int,
    val onItemClickListener: (Int) -> Unit
) : TypedDelegate<Any, Any, RecyclerView.ViewHolder>() {

    /**
     * When true, new rows are 80 dp square. It is read only in onCreateViewHolder, so changing it
     * leaves rows that already exist untouched.
     */
    var fixedSize = false

    private val inflater = LayoutInflater.from(context)
    private val placeholderOptions: RequestOptions

    init {
        // Corner rounding is added only for a nonzero spaceSize, and the radius reuses that value:
        // for example, 8 gives RoundedCorners(8).
        val transformations = listOfNotNull(
            CenterCrop(),
            if (spaceSize == 0) null else RoundedCorners(spaceSize)
        )
        // Built once and shared by every bind. The transformations run in order, so the image is
        // cropped first and the cropped result is then rounded.
        val options = RequestOptions()
            .transform(*transformations.toTypedArray())
            .placeholder(context.getTintedDrawable(R.drawable.bg_image_list_item, ColorSource.AttrColor(R.attr.colorSecondaryVariant)))
        placeholderOptions = options
    }

    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_image, parent, false)
        val viewHolder = ImageViewHolder(view)
        val layoutParams = view.layoutParams
        if (fixedSize) {
            layoutParams.width = 80f.dp
            layoutParams.height = 80f.dp
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        view.layoutParams = layoutParams

        // Clicks within 500 ms of the last accepted one are ignored
        val lastClickTime = Ref.LongRef()
        // Each view keeps its own time. A click at 1000 ms is accepted and sets the limit to 1500,
        // so a click at 1400 or 1500 is dropped and one at 1501 passes.
        view.setOnClickListener {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            if (elapsedRealtime > lastClickTime.element) {
                lastClickTime.element = elapsedRealtime + 500L
                // The position is read at click time and can be RecyclerView.NO_POSITION if the
                // row is no longer bound. The listener receives it unchanged.
                onItemClickListener(viewHolder.bindingAdapterPosition)
            }
        }
        return viewHolder
    }

    /**
     * This delegate handles ProductImage items only.
     */
    override fun isForItem(item: Any, items: List<*>): Boolean = (item is ProductImage)

    override fun bindItem(item: Any, holder: RecyclerView.ViewHolder, payloads: List<Any?>) {
        item as ProductImage
        holder as ImageViewHolder
        // Loading into the same image view replaces Glide's earlier request for that view, so a
        // recycled row does not end up showing the previous item's image.
        requestManager
            .load(item.getUrlForSize(imageSize))
            .apply(placeholderOptions)
            .transition(DrawableTransitionOptions.with(CenteredDrawableTransitionFactory(DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())))
            .into(holder.binding.imageView)
    }

    private class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is built from the row's root view, which must be an ImageView for the cast
         * to succeed.
         */
        val binding = ItemImageBinding(itemView as ImageView, itemView)
    }
}
