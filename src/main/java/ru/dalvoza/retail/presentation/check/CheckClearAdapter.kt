/*
 * Supplies the single clear-check row of the check list as a delegate. It matches ClearItem,
 * inflates a static text row and passes debounced taps on that text to the ClearListener given in
 * the constructor, here a ClearCheckCallback.
 */
package ru.dalvoza.retail.presentation.check

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TypedDelegate
import app.databinding.TextFrameBinding
import kotlin.jvm.internal.Ref
import ru.dalvoza.retail.R

class CheckClearAdapter(context: Context, callback: ClearCheckCallback) :
    TypedDelegate<CheckClearAdapter.ClearItem, Any, CheckClearAdapter.ClearViewHolder>() {

    /**
     * Kept public so DebouncedClearClickListener can reach the listener when it accepts a tap.
     */
    val callback: ClearListener = callback
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    interface ClearListener {
        fun onClearClick()
    }

    override fun onCreateViewHolder(parent: RecyclerView): ClearViewHolder {
        val viewInflate = inflater.inflate(R.layout.item_check_clear, parent, false)
        val clearVH = ClearViewHolder(viewInflate)
        // Each view holder gets its own LongRef starting at 0, so its first tap is accepted and
        // holders never throttle each other.
        clearVH.binding.textView.setOnClickListener(DebouncedClearClickListener(Ref.LongRef(), this))
        return clearVH
    }

    override fun isForItem(item: Any, items: List<Any>): Boolean {
        return item is ClearItem
    }

    override fun bindItem(item: ClearItem, holder: ClearViewHolder, payloads: List<Any>) {
    }

    class ClearViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: TextFrameBinding

        init {
            // The view is looked up by hand. A missing tvCheckClear fails at once with the
            // resource name, and a root that is not a FrameLayout fails the cast below.
            val tvClear = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(itemView, R.id.tvCheckClear) as TextView?
            if (tvClear == null) {
                val resourceName = itemView.resources.getResourceName(R.id.tvCheckClear)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            binding = TextFrameBinding(itemView as FrameLayout, tvClear)
        }
    }

    /**
     * A stateless marker with no fields. Putting it in the item list shows the clear row, and
     * there is nothing to bind per item.
     */
    object ClearItem
}
