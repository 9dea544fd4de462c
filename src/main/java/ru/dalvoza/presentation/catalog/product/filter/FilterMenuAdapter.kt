/*
 * Shows one row per attribute group in a filter menu, with the group name and the titles of its
 * currently selected values. selectedSegments is the shared state: bindItem reads it to decide
 * what each row shows, and the clear icon reads it again at click time. Row taps and clear taps go
 * out through FilterMenuCallback. Both click listeners ignore repeat taps for 500 ms.
 */
package ru.dalvoza.presentation.catalog.product.filter

import app.adapter.TypedDelegate
import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.FilterMenuItemBinding
import app.delivery2.AttributeGroup
import kotlin.jvm.internal.Ref
import ru.dalvoza.R

class FilterMenuAdapter(context: Context, val callback: FilterMenuCallback) : TypedDelegate<Any, Any, RecyclerView.ViewHolder>() {

    /**
     * onItemClick gets the row's adapter position. onSegmentsChanged gets the segment ids of the
     * tapped group that are selected at the moment of the clear tap.
     */
    interface FilterMenuCallback {
        fun onItemClick(position: Int)
        fun onSegmentsChanged(segments: Set<String>)

    }

    class SegmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = FilterMenuItemBinding.bind(itemView)
    }

    // ---- properties --------------------------------------------------------
    private val inflater = LayoutInflater.from(context)

    /**
     * This is a plain var, so assigning it does not rebind rows by itself. Rows show the new value
     * only when they are bound again.
     */
    var selectedSegments: Set<String> = emptySet()

    // ---- methods -----------------------------------------------------------
    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.filter_menu_item, parent, false)
        val holder = SegmentViewHolder(itemView)
        itemView.setOnClickListener(object : View.OnClickListener {

            // Starts at 0 and holds the end of the blocked window, not the last tap. A tap at 1000
            // ms sets it to 1500, so a tap at 1500 is ignored and a tap at 1501 goes through.
            // There is one window per view holder.
            val lastClickTime = Ref.LongRef()
            override fun onClick(v: View?) {
                val currentClickTime = SystemClock.elapsedRealtime()
                if (currentClickTime <= lastClickTime.element) {
                    return
                }
                lastClickTime.element = currentClickTime + 500
                // The position is NO_POSITION while the holder is not bound to an adapter
                // position, for example during removal. Such taps are dropped.
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    callback.onItemClick(holder.bindingAdapterPosition)
                }
            }
        })
        return holder
    }

    /**
     * Only AttributeGroup items are routed here, which is why bindItem can cast without checking.
     */
    override fun isForItem(item: Any, items: List<Any>): Boolean = item is AttributeGroup

    override fun bindItem(item: Any, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = item as AttributeGroup
        val holder = holder as SegmentViewHolder
        val selectedSegments = this.selectedSegments
        with(holder.binding) {
            tvMenuTitle.text = item.attributeName

            // Each selected value adds "title, ". For example, with Red and Blue selected this
            // builds "Red, Blue, ", which dropLast(2) below trims to "Red, Blue".
            var selectedSegmentValues = ""
            for (value in item.attributeValues) {
                if (selectedSegments.contains(value.segment)) {
                    selectedSegmentValues = "$selectedSegmentValues${value.title}, "
                }
            }

            val isSegmentSelected = selectedSegmentValues.isNotEmpty()

            if (isSegmentSelected) {
                ivClear.visibility = View.VISIBLE
                tvMenuValues.apply {
                    // drop the trailing ", "
                    val shortTextAfterDrop = selectedSegmentValues.dropLast(2)
                    text = shortTextAfterDrop

                    visibility = View.VISIBLE
                }
            } else {
                ivClear.visibility = View.GONE
                tvMenuValues.visibility = View.GONE
            }

            // A new listener is attached on every bind, so its 500 ms window starts over each time
            // the row is rebound.
            ivClear.setOnClickListener(object : View.OnClickListener {

                val lastClickTime = Ref.LongRef()
                override fun onClick(v: View?) {
                    val currentClickTime = SystemClock.elapsedRealtime()
                    if (currentClickTime <= lastClickTime.element) {
                        return
                    }
                    lastClickTime.element = currentClickTime + 500
                    val attr = item.attributeValues
                    // Reads the adapter's current selectedSegments rather than the snapshot taken
                    // at bind time. Only the segments of this group's values are reported.
                    val segmentsToRemove = attr.filter { attribute ->
                        this@FilterMenuAdapter.selectedSegments.contains(attribute.segment)
                    }
                    callback.onSegmentsChanged(segmentsToRemove.map { it.segment }.toSet())
                }
            }
            )
        }
    }

}
