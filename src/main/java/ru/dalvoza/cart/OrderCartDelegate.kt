/*
 * Shows the cart summary row in a RecyclerView. onCreateViewHolder inflates cart_item, finds its
 * views through CartViewHolder and wires a debounced order button. bindItem then fills the unit
 * count, the totals and the discount and coupon lines from a CartItem's products. The holder keeps
 * the last bound CartItem, which the click listener reads, so a row must be bound before it is
 * tapped. backgroundColor and showWithoutBonus are read only when a holder is created, so changing
 * them later leaves existing rows as they are.
 */
package ru.dalvoza.cart

import ru.dalvoza.R
import app.adapter.TypedDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import databinding.CartItemBinding
import kotlin.jvm.internal.Ref
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.catalog.Product
import app.text.format

class OrderCartDelegate(
    context: Context,
    private val viewFormatter: ViewFormatter
) : TypedDelegate<OrderCartDelegate.CartItem, Any, RecyclerView.ViewHolder>() {

    /**
     * Optional row background; null keeps the layout's own colour.
     */
    var backgroundColor: Int? = null

    var showWithoutBonus = false

    private val inflater = LayoutInflater.from(context)

    /**
     * Loaded on first use, which happens only when a discounted row is bound.
     */
    private val barcodeDrawable by lazy { ContextCompat.getDrawable(context, R.drawable.ic_barcode) }

    /**
     * Fixed at true, so discounted follows the item's flag alone and the order text drawable is
     * set on every bind.
     */
    private val discountsEnabled = true

    /**
     * Claims only CartItem entries in a mixed adapter list.
     */
    override fun isForItem(item: Any, items: List<Any>) = item is CartItem

    override fun bindItem(item: CartItem, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as CartViewHolder).item = item
        // A discounted item hides the discount and final price lines and puts the barcode icon on
        // the order text.
        val discounted = item.discounted && discountsEnabled
        with (holder.binding) {
            if (discounted) {
                gProductsDiscount.isVisible = false
                tvFinalPriceTitle.isVisible = false
                tvFinalPrice.isVisible = false
            } else {
                gProductsDiscount.isVisible = true
                tvFinalPriceTitle.isVisible = true
                tvFinalPrice.isVisible = true
            }
            // Passing null for non-discounted items clears an icon left on a recycled holder.
            if (discountsEnabled) {
                tvOrderText.setCompoundDrawablesWithIntrinsicBounds(
                    if (discounted) barcodeDrawable else null, null, null, null
                )
            }
            tvOrder.isEnabled = item.enabled
            tvOrderText.isEnabled = item.enabled
        }
        holder.binding.run {
            val showDiscount = !discounted
            val context = tvOrderText.context
            tvOrderText.text = item.orderButtonName

            // Counts units, not lines: lines of 3 and 1 give 4, which is passed as the plural
            // quantity and again as its format argument.
            var count = 0
            for (cartProduct in item.products) {
                count += cartProduct.cartInfo.quantity
            }
            tvTotalTitle.text = context.getString(
                R.string.qa_cart_status,
                context.format(R.plurals.cc_products_lp, count, count)
            )

            // Sum of the higher of the old and the current price per unit
            var costWithoutDiscount = 0.0
            for (cartProduct in item.products) {
                val product: Product = cartProduct.product
                // With old price 120, price 100 and quantity 2, this line adds 240.
                val unitPrice = if (product.oldPrice > product.price) product.oldPrice else product.price
                costWithoutDiscount += unitPrice * cartProduct.cartInfo.quantity
            }
            tvTotal.text = context.getString(R.string.qa_cost, viewFormatter.formatPrice(costWithoutDiscount))

            // Per-unit saving times quantity, so with those numbers it adds 40, which is
            // costWithoutDiscount minus costModified for each line.
            var discount = 0.0
            for (cartProduct in item.products) {
                discount += cartProduct.product.discount() * cartProduct.cartInfo.quantity
            }
            // Overrides the visibility set above: the discount line shows only for a
            // non-discounted item whose saving is not zero.
            if (showDiscount && discount != 0.0) {
                tvProductsDiscount.text = context.getString(
                    R.string.qa_discount_value,
                    context.getString(R.string.qa_cost, viewFormatter.formatPrice(discount))
                )
                gProductsDiscount.isVisible = true
            } else {
                gProductsDiscount.isVisible = false
            }

            // CartItem fixes couponsTotal at 0.0, so this branch hides the coupon line.
            if (item.couponsTotal == 0.0) {
                gProductsCoupons.isVisible = false
            } else {
                tvProductsCoupons.text = context.getString(
                    R.string.qa_discount_value,
                    context.getString(R.string.qa_cost, viewFormatter.formatPrice(item.couponsTotal))
                )
                gProductsCoupons.isVisible = true
            }

            // Total at current prices, shown as the final price.
            var costModified = 0.0
            for (cartProduct in item.products) {
                costModified += cartProduct.product.price * cartProduct.cartInfo.quantity
            }
            tvFinalPrice.text = context.getString(R.string.qa_cost, viewFormatter.formatPrice(costModified))
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.cart_item, parent, false)
        return CartViewHolder(view).also { holder ->
            backgroundColor?.let { view.setBackgroundColor(it) }
            if (showWithoutBonus) {
                holder.binding.tvWithoutBonus.visibility = View.VISIBLE
            } else {
                holder.binding.tvWithoutBonus.visibility = View.GONE
            }
            // Each holder gets its own LongRef, so the debounce window belongs to one row holder
            // and is not shared across rows.
            holder.binding.tvOrder.setOnClickListener(DebouncedClickListener(Ref.LongRef(), holder))
        }
    }

    /**
     * Holds the row's views and the CartItem last bound to it; item is lateinit, so reading it
     * before the first bind throws.
     */
    class CartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: CartItemBinding = bindViews(itemView)
        lateinit var item: CartItem

        // Looks up the row's views; throws naming the first one missing from the layout
        private fun bindViews(itemView: View): CartItemBinding {
            // missingId is set before each lookup, so when a lookup returns null and return@run
            // leaves the block, it still names the view that was not found.
            var missingId = R.id.gProductsCoupons
            run {
                val gProductsCoupons = ViewBindings.findChildViewById<Group>(itemView, missingId) ?: return@run
                missingId = R.id.gProductsDiscount
                val gProductsDiscount = ViewBindings.findChildViewById<Group>(itemView, missingId) ?: return@run
                missingId = R.id.tvCartTitle
                // tvCartTitle and the two title views are checked for presence but not passed to
                // CartItemBinding.
                ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@run
                missingId = R.id.tvFinalPrice
                val tvFinalPrice = ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@run
                missingId = R.id.tvFinalPriceTitle
                val tvFinalPriceTitle = ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@run
                missingId = R.id.tvOrder
                val tvOrder = ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@run
                missingId = R.id.tvOrderText
                val tvOrderText = ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@run
                missingId = R.id.tvProductsCoupons
                val tvProductsCoupons = ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@run
                missingId = R.id.tvProductsCouponsTitle
                ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@run
                missingId = R.id.tvProductsDiscount
                val tvProductsDiscount = ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@run
                missingId = R.id.tvProductsDiscountTitle
                ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@run
                missingId = R.id.tvTotal
                val tvTotal = ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@run
                missingId = R.id.tvTotalTitle
                val tvTotalTitle = ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@run
                missingId = R.id.tvWithoutBonus
                val tvWithoutBonus = ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@run
                // The cast requires the inflated root to be a ConstraintLayout; any other root
                // throws ClassCastException.
                return CartItemBinding(
                    itemView as ConstraintLayout, gProductsCoupons, gProductsDiscount, tvFinalPrice,
                    tvFinalPriceTitle, tvOrder, tvOrderText, tvProductsCoupons, tvProductsDiscount, tvTotal,
                    tvTotalTitle, tvWithoutBonus
                )
            }
            // Reached only after a failed lookup; the resource name makes the exception name the
            // view in a readable form.
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * Data for one summary row; couponsTotal and discounted are fixed, so every row gets the
     * non-discounted layout with no coupon line.
     */
    class CartItem(
        val orderButtonName: CharSequence,
        val products: List<CartProduct>,
        val enabled: Boolean = true,
        val onClick: () -> Unit
    ) {
        val couponsTotal = 0.0
        val discounted = false
    }
}

/** The line's count, as the totals read it. */
private val CartProduct.cartInfo: ru.dalvoza.domain.cart.ProductQuantity get() = quantity

/**
 * Exposes count as the multiplier that every total in bindItem applies to a line's unit price.
 */
private val ru.dalvoza.domain.cart.ProductQuantity.quantity: Int get() = count

/** What one unit saves: the old price above the current one, else nothing. */
private fun Product.discount(): Double = if (oldPrice > price) oldPrice - price else 0.0
