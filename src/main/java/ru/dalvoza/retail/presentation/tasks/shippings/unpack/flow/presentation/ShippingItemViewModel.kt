/*
 * One display row: in the non-scanned list the quantity is what remains to scan, and in the
 * scanned list it is the scanned count.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.presentation

import ru.dalvoza.domain.catalog.Product

internal data class ShippingItemViewModel(

    val id: String,
    val barcode: String,
    val quantity: Int,

    val product: Product?,
)
