package products

/**
 * Splits a product into one row per barcode, so each scanned unit can be passed or cancelled on
 * its own.
 */
object ProductExpander {

    /**
     * A product with no barcodes stays one row. Otherwise each barcode gets its own row holding
     * only that barcode, with the quantity shared out one per barcode (the last row takes any
     * remainder, never less than one).
     */
    fun expand(product: Product2): List<Product2> {
        val barcodes = product.barcodes
        if (barcodes.isEmpty()) return listOf(product)
        return barcodes.mapIndexed { index, barcode ->
            val quantity = if (index == barcodes.lastIndex) {
                (product.quantity - barcodes.lastIndex).coerceAtLeast(1)
            } else {
                1
            }
            product.copy(barcode = barcode, barcodes = listOf(barcode), quantity = quantity)
        }
    }
}
