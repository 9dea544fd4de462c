/*
 * Adapter delegate for the single marker row that the presenter appends after the task rows. It
 * inflates a fixed layout and binds nothing, so the row looks the same every time.
 */
package ru.dalvoza.retail.presentation.tasks.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TypedDelegate
import ru.dalvoza.retail.R

class FoundTaskAdapterDelegate(context: Context) : TypedDelegate<FoundTaskAdapterDelegate.FoundTaskItem, Any, FoundTaskAdapterDelegate.FoundTaskViewHolder>() {
    class FoundTaskItem {
        companion object {
            /**
             * The presenter reuses this one instance as the marker. isForItem matches by type, so
             * any FoundTaskItem would match as well.
             */
            val instance = FoundTaskItem()
        }
    }

    private val inflater = LayoutInflater.from(context)

    override fun isForItem(item: Any, items: List<Any>): Boolean {
        return item is FoundTaskItem
    }

    override fun onCreateViewHolder(parent: RecyclerView): FoundTaskViewHolder {
        // Passes attachToRoot false because RecyclerView attaches the view itself.
        return FoundTaskViewHolder(inflater.inflate(R.layout.fragment_returnable_search_item, parent, false))
    }

    override fun bindItem(item: FoundTaskItem, holder: FoundTaskViewHolder, payloads: List<Any>) {

    }
    class FoundTaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

}
