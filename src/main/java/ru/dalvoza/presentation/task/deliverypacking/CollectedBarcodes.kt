/*
 * Maps a collection request to the barcodes of its collected units, in list order.
 */
package ru.dalvoza.presentation.task.deliverypacking

import app.packaging.ProductCollectionRequest

internal object CollectedBarcodes : (ProductCollectionRequest) -> List<String> {
    override fun invoke(request: ProductCollectionRequest): List<String> =
        request.collected.map { it.barcode }
}
