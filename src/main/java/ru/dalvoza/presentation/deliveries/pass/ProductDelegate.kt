/*
 * Shows one product row in a delivery-pass list, with each product paired with an optional
 * cancellation status. onCreateViewHolder decides once per holder whether the action button is
 * active and, if it is, attaches a throttled click listener. bindItem loads the first image, fills
 * the text fields, and chooses the button label and the canceled marker from the status. With no
 * status the button offers cancel. With a status the button offers pass only while the
 * cancellation is pending, and the canceled marker is shown.
 */
package ru.dalvoza.presentation.deliveries.pass

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TypedDelegate
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import databinding.ProductItemBinding
import products.Product2 as Product
import glide.transition.CenteredDrawableTransitionFactory
import ru.dalvoza.R
import ru.dalvoza.design.ViewFormatter
import kotlin.jvm.internal.Ref

class ProductDelegate(
    context: Context,
    val glide: RequestManager,
    val viewFormatter: ViewFormatter,
    val onItemClick: ((Int) -> Unit)? = null,
    val actionEnabled: Boolean = false
) : TypedDelegate<ProductDelegate.ProductItem, Any, RecyclerView.ViewHolder>() {
    val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * bindItem treats a null cancellationStatus as not canceled and hides the canceled marker.
     */
    class ProductItem(val product: Product, val cancellationStatus: CancellationStatus?)
    /**
     * pendingCancellation alone decides whether a canceled row still offers the pass action.
     */
    data class CancellationStatus(val problem: CanceledProduct, val pendingCancellation: Boolean)

    override fun isForItem(item: Any, items: List<Any>): Boolean = item is ProductItem

    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        // The holder's actionEnabled requires both a click callback and the delegate's
        // actionEnabled flag.
        val holder = Holder(inflater.inflate(R.layout.product_item, parent, false), glide, viewFormatter, actionEnabled && onItemClick != null)
        // The listener is attached once per holder, not on each bind, and each holder gets its own
        // fresh Ref.LongRef, so no long value is shared between rows.
        if (holder.actionEnabled) holder.binding.btnAction.setOnClickListener(ThrottledProductClickListener(Ref.LongRef(), this, holder))
        return holder
    }

    override fun bindItem(item: ProductItem, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        with(holder as Holder) {
            val product = item.product
            // An empty image list gives a null URL, so the placeholder options decide what shows.
            glide.load(product.images.firstOrNull()?.url)
                .apply(requestOptions)
                .transition(
                    DrawableTransitionOptions.with(
                        CenteredDrawableTransitionFactory(
                            DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
                        )
                    )
                )
                .into(binding.image)
            with(binding) {
                with(holder.itemView.context) {
                    quantity.text = getString(R.string.quantity_value, product.quantity)
                    title.text = product.title
                    sku.text = product.sku.let {
                        if (it == null) getString(R.string.title_sku_not_loaded) else getString(R.string.title_sku, it)
                    }
                    price.text = getString(R.string.price_format, viewFormatter.formatPrice(product.price))
                    tvBarcode.text = product.barcode
                    // Visibility is set on every bind instead of being left to the layout.
                    tvBarcode.isVisible = true
                    // The action button is only offered when the holder was created with a click callback
                    with(btnAction) {
                        // Example with actionEnabled true: null status shows "cancel" and hides
                        // tvCanceled; pending true shows "pass" and tvCanceled; pending false
                        // hides the button but shows tvCanceled.
                        when (val status = item.cancellationStatus) {
                            null -> {
                                if (holder.actionEnabled) {
                                    setText(R.string.action_cancel)
                                    // The color is set on every bind because a recycled holder may
                                    // have had other text applied before.
                                    setTextColor(actionTextColor)
                                    isVisible = true
                                } else {
                                    isVisible = false
                                }
                                tvCanceled.isVisible = false
                            }
                            else -> {
                                if (holder.actionEnabled && status.pendingCancellation) {
                                    setText(R.string.action_pass)
                                    setTextColor(actionTextColor)
                                    isVisible = true
                                } else {
                                    isVisible = false
                                }
                                tvCanceled.isVisible = true
                            }
                        }
                    }
                }
            }
        }
    }

    class Holder(itemView: View, val glide: RequestManager, val viewFormatter: ViewFormatter, val actionEnabled: Boolean) : RecyclerView.ViewHolder(itemView) {
        /**
         * Resolved from the item view's theme on first use, then cached for the life of the
         * holder.
         */
        val actionTextColor: Int by lazy {
            val context = itemView.context
            val value = TypedValue()
            context.theme.resolveAttribute(R.attr.colorActionButtonText, value, true)
            value.data
        }
        val binding = ProductItemBinding.bind(itemView)
        /**
         * Created once per holder and reused for each image load.
         */
        val requestOptions = RequestOptions().placeholder(R.drawable.atom_product_image_placeholder)
    }
}
