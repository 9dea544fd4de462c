/*
 * Adapts barcode-list events for the fragment's presenter. Additions are ignored, and each removed
 * barcode is passed on as manual input.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack

import ru.dalvoza.retail.presentation.tasks.design.ScannedProductListBinder

class BarcodeInputListener(
    private val fragment: PackDeliveryFragment
) : ScannedProductListBinder.ScannedBarcodeListener {

    override fun onBarcodeAdded(barcode: String) {
        // do nothing
    }

    override fun onBarcodeRemoved(barcode: String) {
        // The presenter is read from the fragment on every removal, not captured when the listener
        // is built.
        fragment.presenter.onBarcodeInput(barcode)
    }

}
