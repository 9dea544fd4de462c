/*
 * Maps a fetched registry response to the domain Registry through toRegistry and adds no checks of
 * its own.
 */
package ru.dalvoza.data.task.courierdelivery

import app.delivery.RegistryResponse
import app.delivery.toRegistry
import ru.dalvoza.domain.task.courierdelivery.Registry

internal object GetRegistryMapper : Function1<RegistryResponse, Registry> {

    override fun invoke(response: RegistryResponse) = response.toRegistry()
}
