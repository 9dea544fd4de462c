/*
 * Fetches deliveries for the factory's name and maps each one to a ShippingPackage. It then
 * dispatches a Ready state with nothing scanned yet, or dispatches Failed on error.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.domain

import ru.dalvoza.domain.Result2

internal suspend fun ShippingRegistriesStoreFactory.loadPackagesAction(
  dispatch: (ShippingRegistriesStoreFactory.Message) -> Unit,
) {
  val result = dataSource.getShippingDeliveries(name)
  if (result is Result2.Success) {
    // invoicePrintNumber becomes the readable number. When two deliveries share an invoiceNumber,
    // toMap keeps the later one.
    val packages = result.data.map {
      ShippingPackage(
        invoiceNumber = it.invoiceNumber,
        humanReadableInvoiceNumber = it.invoicePrintNumber,
        packageNumber = it.packageNumber
      )
    }.map { it.invoiceNumber to it }.toMap()

    dispatch(
      ShippingRegistriesStoreFactory.Message.StateChanged(
        ShippingRegistriesStore.State.Ready(
          packages = packages,
          scannedPackages = emptyMap()
        )
      )
    )
  }
  if (result is Result2.Error) {
    dispatch(ShippingRegistriesStoreFactory.Message.Failed(result.throwable))
  }
}
