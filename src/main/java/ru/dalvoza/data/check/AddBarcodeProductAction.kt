/*
 * An Rx Action that adds one barcode entry to the stored barcode list when it runs.
 */
package ru.dalvoza.data.check

import io.reactivex.functions.Action

class AddBarcodeProductAction(
    private val repository: CheckRepository,
    private val barcode: String,
    private val productId: String,
    private val size: String?
) : Action {

    override fun run() {
        // The action reads the whole list, appends to a mutable copy and assigns it back. The
        // property's setter then writes the new list to storage.
        repository.barcodeProductCollection
            .let { collection ->
                collection.products = (
                    collection.products.toMutableList()
                        .apply { add(Barcode(barcode, productId, this@AddBarcodeProductAction.size)) }
                )
            }
    }
}
