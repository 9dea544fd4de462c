package app.di10

import androidx.recyclerview.widget.DiffUtil

/**
 * RecyclerView's DiffUtil.ItemCallback under the renamed name and members that the SDK's list callbacks
 * take: a = same contents, b = same item, c = the change payload.
 */
abstract class M_2<T : Any> : DiffUtil.ItemCallback<T>() {
    abstract fun a(oldItem: T, newItem: T): Boolean
    abstract fun b(oldItem: T, newItem: T): Boolean
    open fun c(oldItem: T, newItem: T): Any? = null

    override fun areContentsTheSame(oldItem: T, newItem: T) = a(oldItem, newItem)
    override fun areItemsTheSame(oldItem: T, newItem: T) = b(oldItem, newItem)
    override fun getChangePayload(oldItem: T, newItem: T) = c(oldItem, newItem)
}
