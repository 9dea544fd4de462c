/*
 * Keeps the adapter's ScannerAction items in step with product abilities: put adds or replaces an
 * item by name and keeps the list sorted by ability order, and remove drops one item by name. Both
 * build a fresh list from adapter.items and assign it back whole.
 */
package ru.dalvoza.presentation.product

import java.util.Comparator

import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.product.ProductListItem.ScannerAction

internal class AbilityItemsController(private val adapter: DelegationAdapter) {

    fun put(item: ScannerAction){
        // Only ScannerAction entries are copied over, so any other item type in adapter.items is
        // not part of the list assigned back.
        adapter.items.filterIsInstance<ScannerAction>().toMutableList().apply {
            // Dropping same-named entries first makes a repeated put replace the item instead of
            // duplicating it.
            removeAll{
                it.name == item.name
            }
            add(item)
            if (size > 1){
                sortWith(AbilityOrderComparator())
            }
        }.also {
            adapter.items = it
        }
    }

    fun remove(ability: ProductContract.Ability){
        adapter.items.filterIsInstance<ScannerAction>().toMutableList().apply {

            val index = indexOfFirst {
                it.name == ability.name
            }

            if (index == -1){
                // Apply is inline, so this returns from remove itself and the adapter is not
                // reassigned when no item matched.
                return
            }

            removeAt(index)
        }.also {
            adapter.items = it
        }
    }

    class AbilityOrderComparator : Comparator<ScannerAction> {

        override fun compare(first: ScannerAction, second: ScannerAction): Int {
            // Sorts by the order of the Ability named like each item, so orders 1 and 3 put the
            // first item ahead.
            return compareValues(ProductContract.Ability.valueOf(first.name).order,
                    ProductContract.Ability.valueOf(second.name).order)
        }

    }
}
