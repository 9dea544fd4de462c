/*
 * Pairs a product sort type with its list and dialog titles.
 */
package ru.dalvoza.presentation.catalog.catalog.presentation

import ru.dalvoza.domain.catalog.sort.ProductsSort
import message.DeliveryMessage

data class ProductSortState(
    val type: ProductsSort,
    val title: DeliveryMessage,
    val dialogTitle: DeliveryMessage,
)
