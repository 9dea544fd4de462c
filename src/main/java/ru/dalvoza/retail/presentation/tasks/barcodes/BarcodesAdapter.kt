package ru.dalvoza.retail.presentation.tasks.barcodes

/**
 * The rows of a pick screen's barcode list, as [BarcodeAdapter] shows them: collected and scanned
 * barcodes can be removed, missing ones are greyed.
 */
object BarcodesAdapter {

    object Item {

        /** A collected unit with its price ([discountPrice] when reduced). */
        fun Collected(barcode: String, price: Double?, discountPrice: Double?): BarcodeAdapter.BarcodeItem =
            BarcodeAdapter.BarcodeItem.PricedBarcodeItem(barcode, price, discountPrice)

        /** A unit scanned to put back. */
        fun Scanned(barcode: String): BarcodeAdapter.BarcodeItem =
            BarcodeAdapter.BarcodeItem.PricedBarcodeItem(barcode, null)

        /** A unit still to scan. */
        fun Missing(barcode: String): BarcodeAdapter.BarcodeItem =
            BarcodeAdapter.BarcodeItem.FormattedBarcodeItem(barcode)
    }
}
