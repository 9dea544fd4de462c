/*
 * Two list delegates draw a check's rows. Each one claims items of the shared list by type in
 * isForItem, inflates its own row layout for each view holder and fills the row in bindItem. A
 * product row shows the title, then the size and count with either the line's price or an
 * unavailable notice. It hands its CartProduct to the Listener when the row or its remove text is
 * tapped. The totals row shows the amount to pay, calls onPay from the pay text and calls onCart
 * from the total.
 */
package ru.dalvoza.retail.presentation.check

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TypedDelegate
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.retail.R

/** A product line of the check: name, size × count and price (or "not available"), remove button. */
class CheckProductDelegate(
    context: Context,
    private val listener: Listener,
) : TypedDelegate<CheckProductDelegate.ProductItem, Any, CheckProductDelegate.ProductViewHolder>() {

    interface Listener {
        fun onProductClick(product: CartProduct)
        fun onRemoveClick(product: CartProduct)
    }

    /** [available]: the stock covers the line. */
    class ProductItem(val product: CartProduct, val available: Boolean)

    private val inflater = LayoutInflater.from(context)
    private val formatter = ViewFormatter()

    override fun onCreateViewHolder(parent: RecyclerView): ProductViewHolder =
        ProductViewHolder(inflater.inflate(R.layout.item_check_product, parent, false))

    /**
     * Only ProductItem is claimed, and the item's position in items plays no part.
     */
    override fun isForItem(item: Any, items: List<Any>): Boolean = item is ProductItem

    override fun bindItem(item: ProductItem, holder: ProductViewHolder, payloads: List<Any>) {
        val product = item.product
        val context = holder.itemView.context
        holder.title.text = product.product.title
        // A product without sizes passes an empty string, so the details format still gets both of
        // its arguments.
        val size = product.quantity.size ?: ""
        val details = context.getString(R.string.check_product_details, size, product.quantity.count)
        // The price is the unit price times the count, so 120.0 with count 3 formats 360.0; an
        // unavailable line shows a notice instead of any price.
        holder.details.text = if (item.available) {
            "$details · ${formatter.formatPrice(product.product.price * product.quantity.count)}"
        } else {
            "$details · ${context.getString(R.string.check_product_unavailable)}"
        }
        // Listeners are set again on every bind, so a recycled holder reports the product bound to
        // it last.
        holder.itemView.setOnClickListener { listener.onProductClick(product) }
        holder.remove.setOnClickListener { listener.onRemoveClick(product) }
    }

    class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes holder creation fail at once if the layout lacks this view.
         */
        val title: TextView = itemView.findViewById<TextView>(R.id.tvCheckProductTitle)!!
        val details: TextView = itemView.findViewById<TextView>(R.id.tvCheckProductDetails)!!
        val remove: TextView = itemView.findViewById<TextView>(R.id.tvCheckProductRemove)!!
    }
}

/** The check's total with the pay button. */
class CheckTotalsDelegate(
    context: Context,
    private val onPay: () -> Unit,
    private val onCart: () -> Unit = {},
) : TypedDelegate<Totals, Any, CheckTotalsDelegate.TotalsViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private val formatter = ViewFormatter()

    override fun onCreateViewHolder(parent: RecyclerView): TotalsViewHolder =
        TotalsViewHolder(inflater.inflate(R.layout.item_check_totals, parent, false))

    override fun isForItem(item: Any, items: List<Any>): Boolean = item is Totals

    override fun bindItem(item: Totals, holder: TotalsViewHolder, payloads: List<Any>) {
        holder.total.text = holder.itemView.context.getString(R.string.check_total, formatter.formatPrice(item.total))
        holder.pay.setOnClickListener { onPay() }
        // onCart defaults to doing nothing, so taps on the total do something only when a caller
        // supplies it.
        holder.total.setOnClickListener { onCart() }
    }

    class TotalsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val total: TextView = itemView.findViewById<TextView>(R.id.tvCheckTotal)!!
        val pay: TextView = itemView.findViewById<TextView>(R.id.tvCheckPay)!!
    }
}
