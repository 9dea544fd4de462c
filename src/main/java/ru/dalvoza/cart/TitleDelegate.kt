/*
 * An adapter delegate that shows title rows, each with an optional description, in a RecyclerView.
 * The two text colors are resolved from theme attributes once, when the delegate is built.
 * backgroundColor and topMargin are read each time a holder is created, so they must be set before
 * rows are inflated to have any effect. Binding only sets the text and shows or hides the
 * description.
 */
package ru.dalvoza.cart

import ru.dalvoza.R
import app.adapter.TypedDelegate
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import databinding.ItemTitleBinding

class TitleDelegate(context: Context) : TypedDelegate<TitleDelegate.TitleItem, Any, TitleDelegate.TitleViewHolder>() {
    
    val inflater: LayoutInflater = LayoutInflater.from(context)
    val primaryTextColor: Int
    val secondaryTextColor: Int
    /**
     * Null leaves the layout's own background. It is applied only in onCreateViewHolder, so
     * holders created earlier keep their old background.
     */
    var backgroundColor: Int? = null
    var topMargin: Int? = null
    
    init {
        val primaryColorValue = TypedValue()
        context.getTheme().resolveAttribute(2130968664, primaryColorValue, true)
        // The data field of the resolved TypedValue is used directly as the color int.
        primaryTextColor = primaryColorValue.data
        val secondaryColorValue = TypedValue()
        context.getTheme().resolveAttribute(2130968643, secondaryColorValue, true)
        secondaryTextColor = secondaryColorValue.data
    }
    
    override fun onCreateViewHolder(parent: RecyclerView): TitleViewHolder {
        val view = inflater.inflate(R.layout.item_title, parent, false)
        val holder = TitleViewHolder(view)
        // topMargin is copied to a local so that the null check and the assignment use the same
        // value; null keeps the layout's own margin.
        val margin = topMargin
        if (margin != null) {
            (view.getLayoutParams() as ViewGroup.MarginLayoutParams).topMargin = margin
        }
        holder.binding.title.setTextColor(primaryTextColor)
        holder.binding.tvDescription.setTextColor(secondaryTextColor)
        backgroundColor?.let { view.setBackgroundColor(it) }
        return holder
    }
    
    /**
     * Matching is by type alone; the rest of the list is not consulted.
     */
    override fun isForItem(item: Any, items: List<Any>): Boolean {
        return item is TitleItem
    }
    
    override fun bindItem(item: TitleItem, holder: TitleViewHolder, payloads: List<Any>) {
        holder.binding.apply {
            title.text = item.title
            val desc = item.description
            // A null, empty or whitespace-only description is set to GONE so it takes no space.
            // The else branch is needed because a recycled holder may still show the previous
            // row's description.
            if (desc != null && !desc.isBlank()) {
                tvDescription.text = desc
                tvDescription.visibility = View.VISIBLE
            } else {
                tvDescription.visibility = View.GONE
            }
        }
    }
    
    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemTitleBinding
        
        init {
            // Id of the view that is looked up last, reported when it is missing
            var missingId = R.id.title
            val title: TextView? = ViewBindings.findChildViewById<TextView>(itemView, R.id.title)
            var description: TextView? = null
            // description is looked up only after title is found, so missingId names the first
            // absent view: title if title is missing, otherwise description.
            if (title != null) {
                missingId = R.id.description
                description = ViewBindings.findChildViewById<TextView>(itemView, R.id.description)
            }
            // A missing view throws a NullPointerException that names the resource, so the failure
            // happens when the holder is created rather than when it is bound.
            if (title == null || description == null) {
                val resourceName = itemView.getResources().getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // The cast requires item_title to have a LinearLayout root; any other root type throws
            // a ClassCastException.
            binding = ItemTitleBinding(itemView as LinearLayout, title, description)
        }
    }
    
    /**
     * description may be null, and bindItem treats null and blank descriptions the same way.
     */
    class TitleItem(val title: String, val description: String?)
}
