/*
 * Adds a scanned barcode to the seller's check. execute passes the barcode, product id and variant
 * from CheckBarcodeParams straight to CheckDataSource.addToCheck.
 */
package ru.dalvoza.domain.check

import ru.dalvoza.domain.UseCase

class CheckBarcode(
    private val checkDataSource: CheckDataSource
) : UseCase<CheckBarcode.CheckBarcodeParams>() {

    override fun execute(params: CheckBarcodeParams): io.reactivex.Completable {
        return with(params) {
            checkDataSource.addToCheck(barcode, productId, variant)
        }
    }

    class CheckBarcodeParams(
        val barcode: String,
        val productId: String,
        val variant: String?
    )
}
