/*
 * Base RecyclerView holder that uses its binding's root as the item view and leaves bind to
 * subclasses.
 */
package app.di10

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseBindingViewHolder<T>(val itemViewBinding: ViewBinding) :
    RecyclerView.ViewHolder(itemViewBinding.root) {
    abstract fun bind(item: T)
}
