package ru.dalvoza.cart

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TypedDelegate
import databinding.ItemCartProductBinding
import kotlin.jvm.internal.Ref
import ru.dalvoza.R
import ru.dalvoza.domain.cart.CartProduct

/**
 * The cart's product row: the line's size and count. A tap on the row, its size or its count goes
 * to [actions] through the throttled listeners of this package (size and count only while
 * [clickable], see [HolderClickSetup]); [selectedIds] holds the ids of the selected products.
 */
class CartProductDelegate(
    context: Context,
    val actions: Actions,
    val clickable: Boolean = true,
    val selectedIds: Set<String> = emptySet(),
    val selectionCallback: SelectionCallback? = null,
    val boundCallback: Callback? = null,
) : TypedDelegate<CartProductItem, Any, CartProductDelegate.Holder>() {

    /** What a row's taps ask for. */
    interface Actions {
        fun onItemClick(item: CartProductItem)
        fun onSizeClick(product: CartProduct)
        fun onCountClick(product: CartProduct)
        fun onSelect(product: CartProduct)
        fun onDeselect(product: CartProduct)
    }

    /** The cart screen's answers to a line's controls and its removal. */
    interface CartActions {
        fun onItemIncrement(item: CartProduct)
        fun onItemDecrement(item: CartProduct)
        fun onItemSelect(item: CartProduct)
        fun onItemDetails(item: CartProduct)
        fun onRemoveClick(item: CartProductEvent)
    }

    /** The owner of the row's barcode tap (it opens the product). */
    interface SelectionCallback

    /** The owner of the check tap. */
    interface Callback

    /** The owner of the review tap (it shows an updated product's details). */
    interface ProductCallback

    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: RecyclerView): Holder {
        val holder = Holder(ItemCartProductBinding.bind(inflater.inflate(R.layout.item_cart_product, parent, false)))
        holder.itemView.setOnClickListener(ThrottledItemClickListener(Ref.LongRef(), holder, this))
        HolderClickSetup(this, holder).invoke()
        return holder
    }

    override fun isForItem(item: Any, items: List<Any>): Boolean = item is CartProductItem

    override fun bindItem(item: CartProductItem, holder: Holder, payloads: List<Any>) {
        holder.item = item
        holder.binding.tvSize.text = item.cartProduct.quantity.size.orEmpty()
        holder.binding.tvCount.text = item.cartProduct.quantity.count.toString()
    }

    class Holder(val binding: ItemCartProductBinding) : RecyclerView.ViewHolder(binding.root) {
        /** The line bound last. */
        lateinit var item: CartProductItem

        fun c(): CartProductItem = item
    }
}

/** A cart line as the cart's list shows it; [ProductUpdated]: a line whose product has changed. */
open class CartProductItem(val cartProduct: CartProduct) {
    class ProductUpdated(cartProduct: CartProduct) : CartProductItem(cartProduct)
}
