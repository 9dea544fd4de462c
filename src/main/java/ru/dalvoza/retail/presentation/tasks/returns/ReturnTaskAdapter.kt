/*
 * Renders ReturnTaskSummary rows in a RecyclerView through a typed delegate. isForItem claims only
 * ReturnTaskSummary items. onCreateViewHolder inflates a row and attaches a click listener that
 * reports the row's position. bindItem fills the invoice title and the status text, and tints the
 * status badge with a color resolved from the theme for the task's state.
 */
package ru.dalvoza.retail.presentation.tasks.returns

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TypedDelegate
import kotlin.jvm.internal.Ref
import app.returns.model.ReturnTaskSummary
import ru.dalvoza.domain.task.returns.ReturnTask
import ru.dalvoza.retail.R

class ReturnTaskAdapter(
    context: Context,
    val itemClickListener: (position: Int) -> Unit,
) : TypedDelegate<ReturnTaskSummary, Any, RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForItem(item: Any, items: List<Any>): Boolean {
        return item is ReturnTaskSummary
    }

    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_return_task, parent, false)
        // Each holder gets its own LongRef, so the 500 ms click throttle applies per row and is
        // not shared across the list.
        return ReturnTaskViewHolder(view).also { holder ->
            view.setOnClickListener(ReturnTaskClickListener(lastClickTime = Ref.LongRef(), this, holder))
        }
    }

    override fun bindItem(item: ReturnTaskSummary, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Holders come from onCreateViewHolder, which only builds ReturnTaskViewHolder.
        val h = holder as ReturnTaskViewHolder

        val context = h.itemView.context

        h.titleView.text = context.getString(R.string.return_task_item, item.invoiceNumber)

        // With no else branch, this when must cover every State, so adding a state stops
        // compilation here until it has a label.
        h.statusView.setText(
            when (item.state) {
                ReturnTask.State.PROCESSED -> R.string.return_task_state_completed
                ReturnTask.State.DELIVERED -> R.string.return_task_state_waiting
            }
        )

        val colorAttr = when (item.state) {
            ReturnTask.State.PROCESSED -> R.attr.colorReturnTaskCompleted
            ReturnTask.State.DELIVERED -> R.attr.colorReturnTaskWaiting
        }
        // With resolveRefs set to true, a reference to a color resource is followed, so data holds
        // the final ARGB int used for the tint.
        val colorTypedValue = TypedValue().apply {
            context.theme.resolveAttribute(colorAttr, this, true)
        }

        h.statusView.backgroundTintList = ColorStateList.valueOf(colorTypedValue.data)
    }

    class ReturnTaskViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Throws at creation if item_return_task lacks these ids, rather than failing later during
         * binding.
         */
        val titleView: TextView = ViewCompat.requireViewById(view, R.id.titleView)
        val statusView: TextView = ViewCompat.requireViewById(view, R.id.statusView)
    }
}
