/*
 * Delete handler for one package row: it sends InvoiceScanned with the package's raw invoice
 * number, so the store drops that invoice from its scanned packages and the row is grayed out
 * again.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.presentation

import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.domain.ShippingPackage
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.domain.ShippingRegistriesStore

class ScanInvoiceAction(
    private val component: ShippingRegistriesViewModelImpl,
    private val shippingPackage: ShippingPackage,
) : () -> Unit {
    override fun invoke() {
        component.store.accept(ShippingRegistriesStore.Intent.InvoiceScanned(shippingPackage.invoiceNumber.value))
    }
}
