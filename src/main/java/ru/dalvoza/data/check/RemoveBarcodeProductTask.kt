/*
 * Removes only the first barcode-collection entry whose barcode equals the given string; if none
 * matches, the collection is left untouched.
 */
package ru.dalvoza.data.check

import io.reactivex.functions.Action

internal class RemoveBarcodeProductTask(
    private val repository: CheckRepository,
    private val barcode: String,
) : Action {
    override fun run() {
        val collection = repository.barcodeProductCollection
        val products = collection.products

        val index = products.indexOfFirst {
            it.barcode == barcode
        }

        if (index != -1) {
            // A copy is edited and then assigned back, so the collection gets a new list rather
            // than an in-place change.
            collection.products = products.toMutableList().apply { removeAt(index) }
        }
    }

}
