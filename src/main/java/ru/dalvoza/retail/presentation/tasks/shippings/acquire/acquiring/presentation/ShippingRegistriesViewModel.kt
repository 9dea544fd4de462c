/*
 * Sets out what a shipping registries screen works with. Scanned invoice-to-package maps, refresh
 * and initialize go in. A state Value and a stream of one-off Event labels come back.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.presentation

import com.arkivanov.decompose.value.Value
import delivery.InvoiceNumber
import delivery.PackageNumber
import io.reactivex.Observable

interface ShippingRegistriesViewModel {
    sealed interface Event {
        class Scan(
            val scannedPackages: Map<InvoiceNumber, PackageNumber>,
        ) : Event

        object Close : Event

        class TakePhoto(
            val registryId: String,
        ) : Event
    }

    val labels: Observable<Event>
    val screenStates: Value<ShippingRegistriesViewState>

    fun packagesScanned(scannedPackages: Map<InvoiceNumber, PackageNumber>)

    fun refresh()

    fun initialize()
}
