/*
 * Renders TitleItem rows as a single text view whose string comes from a resource id, which
 * defaults to the app name.
 */
package ru.dalvoza.retail.presentation.tasks.design

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TypedDelegate
import databinding.TitleBinding
import ru.dalvoza.retail.R

class TitleDelegate : TypedDelegate<Any, Any, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.title,
            parent, false
        )
        return TitleViewHolder(view)
    }

    override fun isForItem(item: Any, list: List<Any>): Boolean {
        return item is TitleItem
    }

    /**
     * The casts assume isForItem routed the row here and onCreateViewHolder made the holder.
     */
    override fun bindItem(item: Any, viewHolder: RecyclerView.ViewHolder, list: List<Any>) {
        val titleItem = item as TitleItem
        (viewHolder as TitleViewHolder)
            .binding
            .root.setText(titleItem.textResId)
    }

    class TitleItem(
        @param:StringRes @field:StringRes val textResId: Int = R.string.app_name
    )

    class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast requires the title layout's root to be a TextView; any other root throws
         * ClassCastException.
         */
        val binding = TitleBinding(view as TextView)
    }
}
