/*
 * An adapter delegate that claims Category items, builds each chip as a TextView in code, and
 * binds the category name as its text.
 */
package ru.dalvoza.presentation.catalog.search

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TypedDelegate
import ru.dalvoza.design.DelegateOptions
import ru.dalvoza.domain.catalog.Category

/**
 * The found categories as chips; a tap reports the chip's adapter position to [onItemClick].
 */
class ProductRouterDelegateHolder(
    private val context: Context,
    @Suppress("unused") private val options: DelegateOptions,
    private val onItemClick: (position: Int) -> Unit,
) : TypedDelegate<Category, Any, RecyclerView.ViewHolder>() {

    private class ChipHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        /**
         * Sizes are given in dp and converted by hand. At density 2.0, the padding is 24 by 12 px
         * and the corner radius 32 px.
         */
        val density = context.resources.displayMetrics.density
        val chip = TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val horizontal = (12 * density).toInt()
            val vertical = (6 * density).toInt()
            setPadding(horizontal, vertical, horizontal, vertical)
            background = GradientDrawable().apply {
                setColor(CHIP_COLOR)
                cornerRadius = 16 * density
            }
        }
        val holder = ChipHolder(chip)
        /**
         * The listener is set once per holder and reads the position at click time, so a recycled
         * chip reports its current item. NO_POSITION, seen while an item is being removed, is
         * ignored.
         */
        chip.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClick(position)
        }
        return holder
    }

    /**
     * Any item that is not a Category is left to other delegates.
     */
    override fun isForItem(item: Any, items: List<Any>): Boolean = item is Category

    override fun bindItem(item: Category, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as ChipHolder).title.text = item.name
    }

    private companion object {
        /**
         * The literal is a Long because it exceeds Int range; toInt keeps the same ARGB bits.
         */
        const val CHIP_COLOR = 0xFFF2F2F2.toInt()
    }
}
