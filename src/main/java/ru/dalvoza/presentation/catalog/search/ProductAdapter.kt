/*
 * Adapter delegate that inflates product_item rows and binds Category items into them: the name
 * and the formatted sort order. onCreateViewHolder builds the holder and routes its clicks to
 * itemClickListener through ResultClickListener. isForItem claims only Category items, which is
 * what lets bindItem's casts hold for the items it receives.
 */
package ru.dalvoza.presentation.catalog.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TypedDelegate
import databinding.ProductItemBinding
import ru.dalvoza.R
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.domain.catalog.Category

class ProductAdapter(
    context: Context,
    val viewFormatter: ViewFormatter,
    val itemClickListener: (position: Int) -> Unit
) : TypedDelegate<Any, Any, RecyclerView.ViewHolder>() {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.product_item, parent, false)
        val holder = ProductViewHolder(itemView, viewFormatter)
        // The listener reads the position at click time, so one listener per holder serves every
        // item the holder is later bound to.
        itemView.setOnClickListener(ResultClickListener(holder, this))
        return holder
    }

    override fun isForItem(item: Any, items: List<Any>): Boolean =
        item is Category

    override fun bindItem(item: Any, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // These casts rely on isForItem and onCreateViewHolder above; any other item or holder
        // type throws ClassCastException.
        item as Category
        holder as ProductViewHolder
        holder.binding.name.text = item.name
        // The category name goes into the name view, and the formatted sortOrder into subtitle.
        holder.binding.subtitle.text = holder.formatter.format(item.sortOrder)
    }

    class ProductViewHolder(
        itemView: View,
        val formatter: ViewFormatter
    ) : RecyclerView.ViewHolder(itemView) {

        val binding: ProductItemBinding

        /**
         * Builds the binding by hand: a missing name or subtitle view throws NullPointerException
         * naming the resource, and a root other than ConstraintLayout throws ClassCastException.
         */
        init {
            val name = itemView.findViewById<TextView>(R.id.name)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(itemView.resources.getResourceName(R.id.name))
                )
            val subtitle = itemView.findViewById<TextView>(R.id.subtitle)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(itemView.resources.getResourceName(R.id.subtitle))
                )
            binding = ProductItemBinding(
                root = itemView as ConstraintLayout,
                name = name,
                subtitle = subtitle
            )
            // Both views are forced visible regardless of the layout's default.
            name.visibility = View.VISIBLE
            subtitle.visibility = View.VISIBLE
        }
    }
}
