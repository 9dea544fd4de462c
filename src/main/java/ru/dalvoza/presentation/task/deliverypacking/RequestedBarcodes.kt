package ru.dalvoza.presentation.task.deliverypacking

import app.packaging.ProductCollectionRequest

/**
 * A balance with quantity 2 yields [A, A]; quantity zero adds nothing.
 */
internal object RequestedBarcodes : (ProductCollectionRequest) -> List<String> {
    // Each balance contributes its barcode once per requested unit
    override fun invoke(request: ProductCollectionRequest): List<String> =
        request.requested.balances.map { b -> (0 until b.quantity).map { b.barcode } }.flatten()
}
