/*
 * Callback that hands a loaded barcode list unchanged to the given view's showBarcodes.
 */
package ru.dalvoza.retail.presentation.tasks.barcodes

import ru.dalvoza.retail.presentation.tasks.design.BarcodeItem

private class BarcodesPresenterGetBarcodes2(private val receiver: BarcodesView) :
    Function1<List<BarcodeItem>, Unit> {
    override fun invoke(
        barcodes: List<BarcodeItem>
    ) = receiver.showBarcodes(barcodes)
}
