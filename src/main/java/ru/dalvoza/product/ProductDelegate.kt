/*
 * Builds each product card's views in code, with no layout file, and binds a Product into them.
 * The click listeners are set once per holder and read the holder's current product, the flags and
 * favoriteIds only at tap time, so a recycled card always acts on the product last bound to it.
 * The favourites set is shared by binding and by the mark's tap. It changes only through the two
 * notify methods, which replace it and then ask the adapter to rebind the affected rows. Flag
 * changes reach the prices and the mark's visibility only when rows are rebound.
 */
package ru.dalvoza.product

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TypedDelegate
import com.bumptech.glide.RequestManager
import ru.dalvoza.design.DelegateOptions
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.presentation.base.DelegationAdapter

/**
 * Product cards of a list: photo, favourite mark, price and title. A tap opens the product
 * (ignored while [isLoading]); the mark toggles the favourite when [isFavoriteClickEnable].
 * [isProductActionsEnabled] false hides the prices. The favourite ids are kept here and changed
 * through [notifySelectionChanged] / [notifyProductChanged].
 */
class ProductDelegate(
    private val context: Context,
    private val glide: RequestManager,
    @Suppress("unused") private val options: DelegateOptions,
    private val onItemClick: (Product) -> Unit,
    private val onFavoriteClick: (productId: String, isFavorite: Boolean) -> Unit,
) : TypedDelegate<Product, Any, RecyclerView.ViewHolder>() {

    /** Hosts the listener of the older product rows (tap and long tap by position). */
    class ViewHolder private constructor() {
        /**
         * These callbacks work by adapter position; the private constructor means the outer class
         * is never instantiated and only hosts this interface.
         */
        interface ActionListener {
            fun onProductClick(position: Int)
            fun onProductLongClick(position: Int)
        }
    }

    /** Taps on a list's product, by position (the card's recommended products). */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /** Hosts the listener of a list's favourite marks, by position. */
    class FavoriteDelegate private constructor() {
        interface Listener {
            fun onFavoriteAdded(position: Int)
            fun onFavoriteRemoved(position: Int)
        }
    }

    /**
     * This flag is read on every bind for the mark's visibility and on every mark tap; setting it
     * does not redraw any row by itself.
     */
    var isFavoriteClickEnable: Boolean = true
    var isProductSelectClickEnable: Boolean = true
    /**
     * This flag is read at tap time: while it is true, taps on the card and on the mark do
     * nothing.
     */
    var isLoading: Boolean = false
    var isProductActionsEnabled: Boolean = true

    /**
     * These are the ids of favourite products: bindItem picks the star from this set, and the
     * mark's tap reports whether the product is in it.
     */
    private var favoriteIds: Set<String> = emptySet()
    private val formatter = ViewFormatter()

    private class ProductHolder(
        root: LinearLayout,
        val photo: ImageView,
        val favorite: ImageView,
        val price: TextView,
        val title: TextView,
    ) : RecyclerView.ViewHolder(root) {
        // This is null until the first bindItem, and both click listeners return early while it is
        // null.
        var product: Product? = null
    }

    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val density = context.resources.displayMetrics.density
        val photo = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        val favorite = ImageView(context).apply {
            // 8 dp of padding enlarges the star's tap area; at density 2.0 this is 16 px on each
            // side.
            val padding = (8 * density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        val photoBox = object : FrameLayout(context) {
            override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
                // The width spec is passed for both dimensions, so the photo box is square: a card
                // 360 px wide gets a photo 360 px tall.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec)
            }
        }.apply {
            addView(photo, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            // The mark is a 40 dp square in the photo's top end corner, which is 120 px at density
            // 3.0.
            val size = (40 * density).toInt()
            addView(favorite, FrameLayout.LayoutParams(size, size, Gravity.TOP or Gravity.END))
        }
        val price = TextView(context)
        val title = TextView(context).apply { maxLines = 2 }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(photoBox, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(price)
            addView(title)
        }
        val holder = ProductHolder(root, photo, favorite, price, title)
        root.setOnClickListener {
            val product = holder.product ?: return@setOnClickListener
            if (!isLoading) onItemClick(product)
        }
        favorite.setOnClickListener {
            val product = holder.product ?: return@setOnClickListener
            // This passes whether the product is a favourite before the tap. The delegate does not
            // change favoriteIds here, so the star stays as it is until notifyProductChanged or
            // notifySelectionChanged reports the result.
            if (isFavoriteClickEnable && !isLoading) onFavoriteClick(product.id, product.id in favoriteIds)
        }
        return holder
    }

    override fun isForItem(item: Any, items: List<Any>): Boolean = item is Product

    override fun bindItem(item: Product, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val productHolder = holder as ProductHolder
        productHolder.product = item
        productHolder.title.text = item.title
        // A price of 0.0 means "on request" and is not shown.
        productHolder.price.text = if (isProductActionsEnabled && item.price != 0.0) formatter.formatPrice(item.price) else ""
        productHolder.favorite.setImageResource(
            if (item.id in favoriteIds) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off
        )
        productHolder.favorite.visibility = if (isFavoriteClickEnable) ImageView.VISIBLE else ImageView.GONE
        val photo = item.photos.firstOrNull()
        // Only the first photo is shown. Clearing the image when there is no photo stops a
        // recycled card from keeping the previous product's picture.
        if (photo != null) glide.load(photo).into(productHolder.photo) else glide.clear(productHolder.photo)
    }

    /** The favourites are now exactly [productIds]; every row is redrawn. */
    fun notifySelectionChanged(productIds: Set<String>, adapter: DelegationAdapter) {
        favoriteIds = productIds
        // Every row is rebound, since any product's star may have changed.
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    /** Product [productId] became a favourite ([isFavorite]) or stopped being one. */
    fun notifyProductChanged(productId: String, isFavorite: Boolean, adapter: DelegationAdapter) {
        // Adding an id that is already present, or removing an absent one, leaves the set
        // unchanged.
        favoriteIds = if (isFavorite) favoriteIds + productId else favoriteIds - productId
        // This finds the first row holding that product. A null item list or an absent product
        // gives -1, so no row is redrawn, but the set has still been updated.
        val position = adapter.items.orEmpty().indexOfFirst { (it as? Product)?.id == productId }
        if (position >= 0) adapter.notifyItemChanged(position)
    }
}
