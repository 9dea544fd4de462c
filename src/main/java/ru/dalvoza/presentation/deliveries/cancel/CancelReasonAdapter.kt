/*
 * Renders CancelReason items as selectable text rows in a delegating RecyclerView adapter. Each
 * new holder gets its own click listener and throttle timestamp, while isClickBlocked is shared by
 * all rows. Selection lives in selectManager, so binding compares each item with currentItem.
 */
package ru.dalvoza.presentation.deliveries.cancel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import databinding.CancelReasonItemBinding
import app.adapter.TypedDelegate
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.ItemChangeNotifier
import model.CancelReason
import ru.dalvoza.retail.R

class CancelReasonAdapter(context: Context, val selectManager: ItemChangeNotifier, val itemClickListener: (position: Int) -> Unit) : TypedDelegate<Any, Any, RecyclerView.ViewHolder>() {
    /**
     * Shared by every row: set on an accepted item click and reset 50 ms later by
     * ClickUnlockRunnable.
     */
    var isClickBlocked = false
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val holder = ReasonViewHolder(inflater.inflate(R.layout.item_cancel_reason, parent, false))
        holder.binding.tvReason.run {
            // One LongRef per holder, so the 500 ms throttle applies per row, not adapter-wide.
            val lastClickTime = kotlin.jvm.internal.Ref.LongRef()
            setOnClickListener(CancelReasonItemClickListener(lastClickTime, this@CancelReasonAdapter, holder))
        }
        return holder
    }

    override fun isForItem(item: Any, items: List<Any>): Boolean = item is CancelReason

    override fun bindItem(item: Any, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        holder as ReasonViewHolder
        val reasonItem = item as CancelReason
        holder.selectedItem = reasonItem
        holder.binding.run {
            // Payloads of exactly [UPDATE] only refresh the selected state, while any other list,
            // including empty, also rewrites the text.
            if (payloads.size == 1 && payloads.contains(DelegationAdapter.Payload.UPDATE)) {
                tvReason.isSelected = item == selectManager.currentItem
            } else {
                tvReason.text = reasonItem.value
                tvReason.isSelected = reasonItem == selectManager.currentItem
            }
        }
    }

    class ReasonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = CancelReasonItemBinding(itemView as TextView, itemView)
        lateinit var selectedItem: CancelReason
    }

}
