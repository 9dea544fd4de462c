package ru.dalvoza.presentation.deliveries

import android.content.Context
import ru.dalvoza.presentation.deliveries.DeliveryAdapterDelegate.DeliveryItem
import ru.dalvoza.presentation.deliveries.ShopAdapterDelegate.ShopItem

class ExpandableListToggler(
    val context: Context,
) {

    /** Same as the companion's [Companion.toggleDeliveries], for callers holding a toggler. */
    fun toggleDeliveries(position: Int, deliveryItems: List<Any>): ArrayList<Any> =
        Companion.toggleDeliveries(position, deliveryItems)

    /** Same as the companion's [Companion.toggleShopItems], for callers holding a toggler. */
    fun toggleShopItems(position: Int, deliveryItems: List<Any>): ArrayList<Any> =
        Companion.toggleShopItems(position, deliveryItems)

    companion object {

        /**
         * The position must point at a DeliveryStateDelegate.GroupItem or the cast throws; it returns a
         * new list but flips flags on the existing items.
         */
        fun toggleDeliveries(position: Int, deliveryItems: List<Any>): ArrayList<Any> {
            val groupItem = deliveryItems[position] as DeliveryStateDelegate.GroupItem
            return if (groupItem.selected) {
                // Collapse the group: shops of the group are collapsed and removed
                // together with the deliveries shown under them.
                val shopItems = deliveryItems
                    .filterIsInstance<ShopItem>()
                    .filter { it.tag == groupItem.id }

                // Reset so that re-expanding the group shows its shops collapsed, matching the
                // removed deliveries.
                shopItems.forEach { it.expanded = false }

                val list = deliveryItems
                    .filter { it !is DeliveryItem || it.tag != groupItem.id }
                    .filter { it !is ShopItem || it.tag != groupItem.id }
                    .filter { item ->
                        if (item is DeliveryItem) {
                            // This drops deliveries tagged with one of the group's shops; with no
                            // shops, every remaining item is kept.
                            shopItems.takeUnless { it.isEmpty() }
                                ?.none { it.shop == item.tag }
                                ?: true
                        } else {
                            true
                        }
                    }

                ArrayList(list)
            } else {
                val position = deliveryItems.indexOf(groupItem)
                val list = ArrayList(deliveryItems).apply {
                    addAll(
                        position + 1,
                        groupItem.items,
                    )
                }

                list
            }.also {
                // The flag flips after the list is built, so the branch above reflects the state
                // before the click.
                groupItem.selected = !groupItem.selected
            }
        }

        fun toggleShopItems(position: Int, deliveryItems: List<Any>): ArrayList<Any> {
            val shopItem = deliveryItems[position] as ShopItem
            return if (shopItem.expanded) {
                // Only DeliveryItems tagged with this shop are removed; shop rows and other
                // deliveries stay.
                deliveryItems
                    .filterTo(ArrayList()) { it !is DeliveryAdapterDelegate.DeliveryItem || it.tag != shopItem.shop }
            } else {
                val position = deliveryItems.indexOf(shopItem)
                ArrayList(deliveryItems).apply {
                    addAll(
                        position + 1,
                        shopItem.deliveries,
                    )
                }
            }.also {
                shopItem.expanded = !shopItem.expanded
            }
        }
    }
}
