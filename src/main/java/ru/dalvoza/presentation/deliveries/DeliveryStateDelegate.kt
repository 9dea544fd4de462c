/*
 * RecyclerView delegate for delivery group headers. Each header shows a title with a count,
 * colours the count and changes enabled, selected and margin state. A click reports the row's
 * adapter position to itemClickListener. GroupItem carries the data, and Holder caches the
 * binding, the accent span and the margin.
 */
package ru.dalvoza.presentation.deliveries

import app.adapter.TypedDelegate
import android.content.Context
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemDeliveryStateBinding
import kotlin.jvm.internal.Ref
import ru.dalvoza.R
import ru.dalvoza.presentation.base.extension.dp

class DeliveryStateDelegate(
    context: Context,
    val itemClickListener: (groupId: Int) -> Unit
) : TypedDelegate<DeliveryStateDelegate.GroupItem, Any, RecyclerView.ViewHolder>() {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * The holder is cast to Holder, which holds only because onCreateViewHolder always creates
     * that type.
     */
    override fun bindItem(item: GroupItem, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val vh = holder as Holder
        // If the group holds any ShopItems, their delivery counts are summed and other items are
        // ignored. Otherwise the raw item count is used. Example: shop items with 3 and 2
        // deliveries give 5; three plain items give 3; an empty list gives 0.
        val deliveriesCount = item.items
            .filterIsInstance<ShopAdapterDelegate.ShopItem>()
            .takeIf { it.isNotEmpty() }
            ?.let { shopItems ->
                shopItems.sumOf { shopItem ->
                    shopItem.deliveries.size
                }
            }
            ?: item.items.size
        // Two spaces separate title and count, for example "Active  5".
        val stateText = item.title + "  " + deliveriesCount
        // A zero count stays plain text. Any other count gets the accent colour.
        vh.binding.deliveryState.text = if (deliveriesCount == 0) {
            stateText
        } else {
            SpannableString(stateText).apply {
                // The span starts at the end of the title, so it covers the two spaces and the
                // number.
                setSpan(vh.countColor, item.title.length, stateText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
        // Groups with nothing in them are shown disabled.
        vh.binding.deliveryState.isEnabled = deliveriesCount > 0
        vh.binding.deliveryState.isSelected = item.selected
        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams)
            .bottomMargin = if (item.selected) 0 else vh.bottomMargin
    }

    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.item_delivery_state, parent, false)
        val holder = Holder(itemView)
        // Each row gets its own debounce state. A click is accepted only after the previous
        // deadline and pushes the next one 500 ms ahead.
        itemView.setOnClickListener(object : View.OnClickListener {
            private val lastClickTime = Ref.LongRef()
            override fun onClick(v: View) {
                val currentTimeMillis = SystemClock.elapsedRealtime()
                if (currentTimeMillis > lastClickTime.element) {
                    lastClickTime.element = currentTimeMillis + 500L
                    // The position is read at click time, so it reflects moves since the holder
                    // was created.
                    itemClickListener(holder.adapterPosition)
                }
            }
        })
        return holder
    }

    override fun isForItem(item: Any, items: List<Any>): Boolean {
        return item is GroupItem
    }

    /**
     * Items are exposed as a read-only List. selected starts false and is set from outside before
     * binding.
     */
    class GroupItem(
        val id: String,
        val title: String,
        items: ArrayList<Any>
    ) {
        val items: List<Any> = items
        var selected = false
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding: ItemDeliveryStateBinding = ItemDeliveryStateBinding.bind(itemView)

        /**
         * The theme accent colour is resolved once per holder, on first use.
         */
        val countColor: ForegroundColorSpan by lazy {
            TypedValue().also { typedValue ->
                itemView.context.theme.resolveAttribute(R.attr.accentColor, typedValue, true)
            }.let { typedValue ->
                ForegroundColorSpan(typedValue.data)
            }
        }
        val bottomMargin = 16.dp

    }

}
