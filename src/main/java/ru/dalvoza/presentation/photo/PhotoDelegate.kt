/*
 * Builds and binds the picture rows of a photo list. onCreateViewHolder inflates a row, makes its
 * picture square and wires both tap listeners once per holder. bindItem only loads the item's url
 * into the picture. Because the listeners are set at creation, they read the holder's adapter
 * position when tapped rather than keeping the position the row had when it was made.
 */
package ru.dalvoza.presentation.photo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import ru.dalvoza.presentation.base.extension.setOnDebouncedClickListener
import ru.dalvoza.retail.R

/**
 * Draws a [PhotoItem] as a [size] x [size] pixel picture loaded with [glide]. Tapping the picture
 * reports onPhotoReplaced; when [removable], a remove button in its corner reports onPhotoRemoved.
 */
class PhotoDelegate(
    context: Context,
    private val size: Int,
    private val glide: RequestManager,
    private val removable: Boolean,
    private val listener: PhotoAdapterDelegate.Listener,
) : PhotoAdapterDelegate() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Any PhotoItem is drawn by this delegate; other items, such as AddPhotoItem, fail this check
     * and are left to other delegates.
     */
    override fun isForItem(item: Any, items: List<Any>): Boolean = item is PhotoItem

    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val holder = PhotoViewHolder(inflater.inflate(R.layout.rt_item_certificate_photo, parent, false))
        // Width and height are both set to size pixels, replacing the sizes in the layout file.
        // The params object is assigned back so the view picks up the change.
        holder.photo.layoutParams = holder.photo.layoutParams.apply {
            width = size
            height = size
        }
        holder.remove.isVisible = removable
        // bindingAdapterPosition is NO_POSITION while a row is being removed or is not yet laid
        // out; such taps are dropped rather than reported as -1.
        holder.photo.setOnDebouncedClickListener {
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(listener::onPhotoReplaced)
        }
        holder.remove.setOnDebouncedClickListener {
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(listener::onPhotoRemoved)
        }
        return holder
    }

    override fun bindItem(item: PhotoItem, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The cast holds because this delegate's holders all come from onCreateViewHolder above.
        // centerCrop fills the square and trims the longer side of the image.
        glide.load(item.url).centerCrop().into((holder as PhotoViewHolder).photo)
    }

    private class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photo: ImageView = ViewCompat.requireViewById(view, R.id.ivPhoto)
        val remove: ImageView = ViewCompat.requireViewById(view, R.id.ivRemovePhoto)
    }
}
