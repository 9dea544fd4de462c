/*
 * Shows one product row in a delivery's details list. The delegate claims every Product item and
 * inflates delivery_details into a DeliveryDetailsHolder, which binds its views once and keeps its
 * placeholder options. On each bind, bindItem loads the product's first image with a cross-fade
 * and fills the quantity, title, SKU, price and barcode fields from the product.
 */
package ru.dalvoza.presentation.deliveries.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TypedDelegate
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import databinding.DeliveryDetailsBinding
import products.Product2 as Product
import glide.transition.CenteredDrawableTransitionFactory
import ru.dalvoza.R
import ru.dalvoza.design.ViewFormatter

class DeliveryDetailsDelegate(
    context: Context,
    val glide: RequestManager,
    val viewFormatter: ViewFormatter
) : TypedDelegate<Product, Any, RecyclerView.ViewHolder>() {
    val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Any Product instance is claimed; the position and the rest of the list are not looked at.
     */
    override fun isForItem(item: Any, items: List<Any>): Boolean = item is Product

    /**
     * Inflating with attachToRoot false uses the parent for layout params only, because
     * RecyclerView attaches holder views itself.
     */
    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder =
        DeliveryDetailsHolder(inflater.inflate(R.layout.delivery_details, parent, false), glide, viewFormatter)

    override fun bindItem(item: Product, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The cast expects a holder made by onCreateViewHolder; any other holder type throws
        // ClassCastException.
        with(holder as DeliveryDetailsHolder) {
            // A product with no images gives a null URL, so what shows comes from the placeholder
            // in requestOptions and not from a product image.
            glide.load(item.images.firstOrNull()?.url)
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
                    quantity.text = getString(R.string.quantity_value, item.quantity)
                    title.text = item.title
                    // A null SKU shows the not-loaded text; otherwise the SKU is put into the
                    // title_sku template.
                    sku.text = item.sku.let {
                        if (it == null) getString(R.string.title_sku_not_loaded) else getString(R.string.title_sku, it)
                    }
                    // The price is formatted by viewFormatter first, and the result is then put
                    // into the price_format string.
                    price.text = getString(R.string.price_format, viewFormatter.formatPrice(item.price))
                    tvBarcode.text = item.barcode
                }
            }
        }
    }

    class DeliveryDetailsHolder(itemView: View, val glide: RequestManager, val viewFormatter: ViewFormatter) :
        RecyclerView.ViewHolder(itemView) {
        val binding = DeliveryDetailsBinding.bind(itemView)
        /**
         * Built once per holder and reused on every bind of that holder.
         */
        val requestOptions = RequestOptions().placeholder(R.drawable.atom_product_image_placeholder)
    }
}
