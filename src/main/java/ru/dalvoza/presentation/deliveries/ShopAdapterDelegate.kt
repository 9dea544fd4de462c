/*
 * Renders shop rows in a RecyclerView through a TypedDelegate. isForItem claims every ShopItem,
 * and onCreateViewHolder inflates item_shop with a debounced ShopClickListener. bindItem shows the
 * shop's placement, address, delivery count and expand arrow.
 * ExpandableListToggler.toggleShopItems inserts a ShopItem's deliveries below its row or removes
 * them, and flips its expanded flag.
 */
package ru.dalvoza.presentation.deliveries

import app.adapter.TypedDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemShopBinding
import kotlin.jvm.internal.Ref
import ru.dalvoza.R
import ru.dalvoza.domain.shop.Shop

class ShopAdapterDelegate(
    context: Context,
    val itemClickListener: (Int) -> Unit,
) : TypedDelegate<Any, Any, RecyclerView.ViewHolder>() {

    class ShopItem(
        val shop: Shop,
        deliveries: ArrayList<DeliveryAdapterDelegate.DeliveryItem>,
    ) {

        /**
         * ExpandableListToggler compares this tag with a group id when it collapses a group.
         */
        val tag: Any = "pickup"

        val deliveries: List<DeliveryAdapterDelegate.DeliveryItem> = deliveries

        var expanded: Boolean = false
    }

    class ShopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding = ItemShopBinding.bind(itemView)
    }

    val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.item_shop, parent, false)
        val holder = ShopViewHolder(itemView)
        val lastClickTime = Ref.LongRef()
        itemView.setOnClickListener(ShopClickListener(lastClickTime, this, holder))
        return holder
    }

    override fun isForItem(item: Any, items: List<Any>): Boolean {
        return item is ShopAdapterDelegate.ShopItem
    }

    override fun bindItem(item: Any, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val item = item as ShopItem
        with((holder as ShopViewHolder)) {
            // A blank or whitespace-only placement hides tvMall; any other value is shown in it.
            val mall = item.shop.placement.isBlank()
            val shop = item.shop
            if (mall) {
                binding.tvMall.visibility = View.GONE
            } else {
                binding.tvMall.text = shop.placement
                binding.tvMall.visibility = View.VISIBLE
            }
            binding.tvAddress.text = shop.address
            // Counts every stored delivery whether or not the row is expanded; for example, three
            // deliveries show "3".
            binding.tvDeliveriesCount.text = item.deliveries
                .size
                .toString()
            // The arrow follows expanded, which is set only here, so the row has to be rebound
            // after a toggle to show the change.
            binding.ivArrow.isSelected = item.expanded
        }
    }
}
