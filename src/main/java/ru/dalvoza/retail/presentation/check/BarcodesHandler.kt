/*
 * Maps each barcode check result to a DeliveryProduct and stores the list on the presenter as
 * paymentOptions, replacing any earlier list.
 */
package ru.dalvoza.retail.presentation.check

import model.DeliveryProduct
import ru.dalvoza.domain.check.BarcodeCheck

internal class BarcodesHandler(private val presenter: CheckPresenter) : (List<BarcodeCheck>) -> Unit {

    override fun invoke(result: List<BarcodeCheck>) {
        presenter.paymentOptions = result.map { DeliveryProduct(it.barcode, it.productId, it.variant) }
    }

}
