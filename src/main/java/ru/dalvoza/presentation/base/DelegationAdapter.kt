package ru.dalvoza.presentation.base

import app.adapter.DelegationAdapterHolder
import app.adapter.SimpleListAdapter

/**
 * A list adapter whose rows are drawn by the delegates added to [delegatesManager]. It starts
 * with an empty list.
 */
open class DelegationAdapter : SimpleListAdapter<List<Any>>() {

    /** Payloads that ask a delegate for a partial rebind. */
    enum class Payload {
        /** The row shows the same thing; only its state (selection, values) changed. */
        UPDATE,
    }

    val delegatesManager: DelegationAdapterHolder<List<Any>> = DelegationAdapterHolder()

    init {
        delegates = delegatesManager
        items = emptyList()
    }

    /**
     * Replaces the list and redraws every row.
     */
    fun setItems(items: List<Any>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Replaces the list. With a [payload] every row is rebound with it; without one the caller
     * notifies the change itself.
     */
    fun setItems(payload: Payload?, items: List<Any>) {
        this.items = items
        if (payload != null) {
            notifyItemRangeChanged(0, items.size, payload)
        }
    }

    /**
     * Replaces the list. When the new list has the same length and the same kind of row at each
     * position, only the rows that differ are rebound, with [payload]; otherwise every row is
     * redrawn.
     */
    fun update(payload: Payload?, items: List<Any>) {
        val old = this.items.orEmpty()
        this.items = items
        val sameShape = old.size == items.size &&
            old.indices.all { old[it].javaClass == items[it].javaClass }
        if (!sameShape) {
            notifyDataSetChanged()
            return
        }
        for (position in items.indices) {
            if (old[position] != items[position]) {
                notifyItemChanged(position, payload)
            }
        }
    }
}
