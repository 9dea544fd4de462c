/*
 * Answers whether a list position is the last item of the given adapter or past it.
 */
package ru.dalvoza.presentation.product

import recycler.PositionPredicate
import ru.dalvoza.presentation.base.DelegationAdapter

class AbilitiesLastItemPredicate(private val abilitiesAdapter: DelegationAdapter) : PositionPredicate {
    /**
     * With three items, positions 2 and up pass; with no items the bound is -1, so every position
     * passes.
     */
    override fun test(itemPosition: Int) = itemPosition >= abilitiesAdapter.items.size.minus(1)
}
