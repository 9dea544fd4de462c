/*
 * Reports a row click to the adapter's itemClickListener with the holder's current position,
 * skipping clicks while the holder has no adapter position.
 */
package ru.dalvoza.presentation.catalog.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ResultClickListener(
    private val holder: ProductAdapter.ProductViewHolder,
    private val adapter: ProductAdapter
) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            adapter.itemClickListener(position)
        }
    }
}
