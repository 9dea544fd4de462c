/*
 * Converts stored barcode entries to BarcodeCheck values one for one, keeping their order.
 */
package ru.dalvoza.data.check

import ru.dalvoza.domain.check.BarcodeCheck

internal object BarcodeProductsToChecks : (List<Barcode>) -> List<BarcodeCheck> {

    override fun invoke(barcodes: List<Barcode>): List<BarcodeCheck> {
        return barcodes
            .map { BarcodeCheck(it.barcode, it.productId, it.size) }
    }
}
