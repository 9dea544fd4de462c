/*
 * Turns the scanned invoice-to-package pairs into pending invoices and asks the data source to
 * create a registry, passing the factory's name as courierId. On success, a Created label carries
 * the returned value. On error, a Failed message is dispatched. Any other result does nothing.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.domain

import ru.dalvoza.domain.Result2
import app.shipping.PendingShippingRegistryInvoice

internal suspend fun ShippingRegistriesStoreFactory.createRegistryAction(
  state: ShippingRegistriesStore.State.ShouldCreateRegistry,
  publish: (ShippingRegistriesStore.Label) -> Unit,
  dispatch: (ShippingRegistriesStoreFactory.Message) -> Unit,
) {
  val invoices = state.scannedPackages.map { (card, packageNumber) ->
    PendingShippingRegistryInvoice(
      invoiceNumber = card,
      packageNumber = packageNumber
    )
  }
  val result = dataSource.createRegistry(courierId = name, invoices = ArrayList(invoices))
  if (result is Result2.Success) {
    publish(ShippingRegistriesStore.Label.Created(result.data.value))
  }
  if (result is Result2.Error) {
    dispatch(ShippingRegistriesStoreFactory.Message.Failed(result.throwable))
  }
}
