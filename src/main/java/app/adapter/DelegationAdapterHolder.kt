package app.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The delegates of one DelegatingAdapter, each under its own view type. A position goes to the
 * first delegate, in view-type order, whose isForPosition accepts it.
 */
class DelegationAdapterHolder<T : Any> {

    private val delegates = SparseArray<AdapterDelegate<T>>()

    /**
     * Adds [delegate] under the next free view type, counting up from 0.
     */
    fun addDelegate(delegate: AdapterDelegate<*>): DelegationAdapterHolder<T> {
        var viewType = delegates.size()
        while (delegates.get(viewType) != null) viewType++
        return addDelegate(viewType, delegate)
    }

    /**
     * Adds [delegate] under [viewType]; a type already taken throws IllegalArgumentException.
     */
    fun addDelegate(viewType: Int, delegate: AdapterDelegate<*>): DelegationAdapterHolder<T> {
        require(delegates.get(viewType) == null) {
            "An AdapterDelegate is already registered for the viewType = $viewType. Already registered AdapterDelegate is ${delegates.get(viewType)}"
        }
        @Suppress("UNCHECKED_CAST")
        delegates.put(viewType, delegate as AdapterDelegate<T>)
        return this
    }

    fun getItemViewType(position: Int, items: T): Int {
        for (i in 0 until delegates.size()) {
            if (delegates.valueAt(i).isForPosition(position, items as Any)) {
                return delegates.keyAt(i)
            }
        }
        throw NullPointerException("No AdapterDelegate added that matches position=$position in data source")
    }

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegateFor(viewType).onCreateViewHolder(parent as RecyclerView)

    /**
     * A full bind comes with null payloads; the delegate then gets an empty list.
     */
    fun onBindViewHolder(items: T, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>?) {
        @Suppress("UNCHECKED_CAST")
        delegateFor(holder.itemViewType).onBind(items, position, holder, (payloads ?: emptyList<Any?>()) as List<Any>)
    }

    fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        delegates.get(holder.itemViewType)?.onViewRecycled(holder)
    }

    /** Delegates keep no state for failed recycling; nothing to undo. */
    fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean = false

    /** Delegates are not told about window attachment. */
    fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) = Unit

    /** Delegates are not told about window detachment. */
    fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) = Unit

    private fun delegateFor(viewType: Int): AdapterDelegate<T> =
        delegates.get(viewType) ?: throw NullPointerException("No AdapterDelegate added for ViewType $viewType")
}
