/*
 * Turns each store label into exactly one view-model event: Closed becomes Event.Close, Created
 * becomes Event.TakePhoto with the registry id, and Dismissed becomes Event.Scan with its scanned
 * packages.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.presentation

import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.domain.ShippingRegistriesStore.Label
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.presentation.ShippingRegistriesViewModel.Event

object LabelsMapper : (Label) -> Iterable<Event> {
    override fun invoke(label: Label): Iterable<Event> = listOf(
        when (label) {
            is Label.Closed -> Event.Close
            is Label.Created -> Event.TakePhoto(label.registryId)
            is Label.Dismissed -> Event.Scan(label.scannedPackages)
        }
    )
}
