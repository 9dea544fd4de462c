/*
 * Shared list adapter that binds each row through its view holder and forwards taps to an optional
 * listener.
 */
package app.di10

import androidx.recyclerview.widget.ListAdapter

internal abstract class BaseCardListAdapter<Model, VH : BaseBindingViewHolder<Model>, T>(
    private val cardPositionListener: CardPositionListener?,
    diffUtilCallback: ItemAdapter<Model>
) : ListAdapter<Model, VH>(diffUtilCallback) {

    final override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // The handler captures the item bound at this moment; with a null listener a tap does
        // nothing.
        holder.itemView.setOnClickListener {
            cardPositionListener?.onSelectCard(item)
        }
    }
}
