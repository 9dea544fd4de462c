/*
 * Removes a barcode's entry from the check by passing the barcode to the check data source's
 * removeFromCheck and returning that Completable.
 */
package ru.dalvoza.domain.check

import io.reactivex.Completable
import ru.dalvoza.domain.UseCase

class CheckByBarcodeUseCase(private val checkDataSource: CheckDataSource) :
    UseCase<CheckByBarcodeUseCase.BarcodeParams>() {
    override fun execute(params: BarcodeParams): Completable {
        return checkDataSource.removeFromCheck(params.barcode)
    }

    class BarcodeParams(val barcode: String)
}
