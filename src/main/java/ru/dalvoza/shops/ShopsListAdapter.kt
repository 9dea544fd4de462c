package ru.dalvoza.shops

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.dalvoza.domain.cart.DeliveryOption
import ru.dalvoza.presentation.shops.list.ShopItem

/**
 * The shops screen's list: name, address and, for a cart's shops, the cart's delivery option
 * there. A tap on a row reports its shop to [onShopClick].
 */
class ShopsListAdapter(
    private val onShopClick: (ShopItem) -> Unit,
) : RecyclerView.Adapter<ShopsListAdapter.ShopHolder>() {

    private var items: List<ShopItem> = emptyList()

    fun setItems(items: List<ShopItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopHolder =
        ShopHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_shops_shop, parent, false))

    override fun onBindViewHolder(holder: ShopHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.shop.name
        holder.address.text = item.shop.address
        val optionText = deliveryOptionText(holder.itemView, item.deliveryOption)
        holder.option.text = optionText
        holder.option.visibility = if (optionText == null) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener { onShopClick(item) }
    }

    class ShopHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.requireViewById(R.id.tvShopName)
        val address: TextView = view.requireViewById(R.id.tvShopAddress)
        val option: TextView = view.requireViewById(R.id.tvShopOption)
    }

    companion object {
        /** What the cart's [option] at a shop means for the user; null when there is none. */
        fun deliveryOptionText(view: View, option: DeliveryOption?): String? = when (option) {
            DeliveryOption.DeliveryNone -> view.context.getString(R.string.shops_option_available)
            is DeliveryOption.DeliveryDate -> view.context.getString(R.string.shops_option_delivery, option.deliveryDate)
            null -> null
        }
    }
}
