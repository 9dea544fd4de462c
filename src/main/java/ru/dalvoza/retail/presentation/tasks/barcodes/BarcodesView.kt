/*
 * The presenter drives this contract: it toggles loading around delivering either the barcode list
 * or an error.
 */
package ru.dalvoza.retail.presentation.tasks.barcodes

import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.retail.presentation.tasks.design.BarcodeItem

interface BarcodesView : BaseView {
    fun showBarcodes(barcodes: List<BarcodeItem>)
    fun showLoading()
    fun hideLoading()
    fun showError(error: Throwable)
}
