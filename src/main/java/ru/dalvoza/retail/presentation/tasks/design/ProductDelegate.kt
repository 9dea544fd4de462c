/*
 * A RecyclerView adapter delegate for product rows. isForItem claims every RenderItem.
 * onCreateViewHolder inflates the row once and wires the row and photo clicks. bindItem fills the
 * views and stores the item in the row's tag, so a later photo tap reads the images of whatever
 * item the row is showing at that moment. Glide loads the first photo at the task_image_size
 * dimension; with no photos it shows a placeholder.
 */
package ru.dalvoza.retail.presentation.tasks.design

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TypedDelegate
import app.delivery2.ProductImage
import com.bumptech.glide.RequestManager
import kotlin.jvm.internal.Ref
import ru.dalvoza.retail.R

/**
 * Draws the product rows of a task (issuing, packing): first photo, title, description, the
 * problem status and a check mark. Clicks go to [listener] with the adapter position.
 */
class ProductDelegate(
    context: Context,
    private val glide: RequestManager,
    val listener: ProductListener,
) : TypedDelegate<ProductDelegate.RenderItem, Any, RecyclerView.ViewHolder>() {

    /**
     * Built once from the constructor's context and reused for every row this delegate creates.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    interface ProductListener {
        fun onProductClick(position: Int)

        /** [selected] is the index of the tapped photo in [images]. */
        fun onImageClick(position: Int, selected: Int, images: List<ProductImage>)
    }

    /**
     * isClickable only switches itemView.isClickable in bindItem. isCheckVisible shows or hides
     * the check mark (GONE when false).
     */
    open class RenderItem(
        val images: List<ProductImage>,
        val title: String,
        val description: Description,
        val isCheckVisible: Boolean,
        val status: Status,
        val isClickable: Boolean,
    ) {
        /** [isPrimary] draws the text in the primary text colour, otherwise the secondary one. */
        class Description(val text: CharSequence, val isPrimary: Boolean, val color: Color) {
            /**
             * RED overrides isPrimary in bindItem.
             */
            enum class Color { DEFAULT, RED }
        }

        /**
         * Default hides the status line. Problem shows it with its title and start icon.
         */
        sealed class Status {
            object Default : Status()

            /** A recorded problem: its title and the icon drawn before it. */
            class Problem(val title: CharSequence, val iconRes: Int) : Status()
        }
    }

    /**
     * Each view is looked up once, when the holder is created. A layout without one of these ids
     * fails here, not at bind time.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivImage: ImageView = itemView.findViewById<ImageView>(R.id.ivImage)!!
        val tvTitle: TextView = itemView.findViewById<TextView>(R.id.tvTitle)!!
        val tvDescription: TextView = itemView.findViewById<TextView>(R.id.tvDescription)!!
        val tvStatus: TextView = itemView.findViewById<TextView>(R.id.tvStatus)!!
        val ivCheck: ImageView = itemView.findViewById<ImageView>(R.id.ivCheck)!!

        /** The adapter position of the bound row, read at click time. */
        fun boundItem(): Int = bindingAdapterPosition
    }

    /**
     * Matches by type only, so subclasses of the open RenderItem are drawn here too.
     */
    override fun isForItem(item: Any, items: List<Any>): Boolean = item is RenderItem

    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val holder = ViewHolder(inflater.inflate(R.layout.item_task_product, parent, false))
        // Each holder gets its own fresh LongRef, so the row listener's state is kept per row.
        holder.itemView.setOnClickListener(ProductDelegateClickListener(Ref.LongRef(), this, holder))
        holder.ivImage.setOnClickListener {
            // Read at click time, because the holder may have been rebound or removed since
            // creation. NO_POSITION means it is not bound, and the tap is ignored.
            val position = holder.boundItem()
            if (position != RecyclerView.NO_POSITION) {
                // The row shows only the first photo, so the tapped index is always 0.
                listener.onImageClick(position, 0, imagesAt(holder))
            }
        }
        return holder
    }

    override fun bindItem(item: RenderItem, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        holder as ViewHolder
        // imagesAt reads this tag at click time, so it always gets the images of the currently
        // bound item.
        holder.itemView.tag = item
        holder.itemView.isClickable = item.isClickable
        val context = holder.itemView.context
        // Pixel size passed to getUrlForSize, so the requested image matches the view size.
        val size = context.resources.getDimensionPixelSize(R.dimen.task_image_size)
        val image = item.images.firstOrNull()
        if (image != null) {
            glide.load(image.getUrlForSize(size)).into(holder.ivImage)
        } else {
            // Clearing cancels any load still pending for this recycled view, so an earlier row's
            // photo cannot land over the placeholder later.
            glide.clear(holder.ivImage)
            holder.ivImage.setImageResource(R.drawable.bg_image_placeholder)
        }
        holder.tvTitle.text = item.title
        holder.tvDescription.text = item.description.text
        holder.tvDescription.setTextColor(
            when {
                // Checked in order. For example, a RED description with isPrimary = true is drawn
                // red; a DEFAULT one with isPrimary = false uses the secondary colour.
                item.description.color == RenderItem.Description.Color.RED -> attrColor(context, R.attr.red)
                item.description.isPrimary -> attrColor(context, R.attr.textDelegateColorPrimary)
                else -> attrColor(context, R.attr.textDelegateColorSecondary)
            }
        )
        when (val status = item.status) {
            is RenderItem.Status.Default -> holder.tvStatus.visibility = View.GONE
            is RenderItem.Status.Problem -> {
                holder.tvStatus.visibility = View.VISIBLE
                holder.tvStatus.text = status.title
                // The icon goes on the start side only; 0 means no drawable for top, end and
                // bottom.
                holder.tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(status.iconRes, 0, 0, 0)
            }
        }
        holder.ivCheck.visibility = if (item.isCheckVisible) View.VISIBLE else View.GONE
    }

    /**
     * Empty before the first bind, when the tag is not a RenderItem yet.
     */
    private fun imagesAt(holder: ViewHolder): List<ProductImage> =
        (holder.itemView.tag as? RenderItem)?.images.orEmpty()

    private fun attrColor(context: Context, attr: Int): Int {
        val typedValue = TypedValue()
        // If the attribute is not in the theme, data stays 0, which is fully transparent.
        context.theme.resolveAttribute(attr, typedValue, true)
        return typedValue.data
    }
}
