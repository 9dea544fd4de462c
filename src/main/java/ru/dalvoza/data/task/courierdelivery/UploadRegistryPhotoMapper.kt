/*
 * Maps the registry response to the domain Registry through toRegistry. Unlike
 * CreateRegistryMapper, it does not check for failed deliveries.
 */
package ru.dalvoza.data.task.courierdelivery

import app.delivery.RegistryResponse
import app.delivery.toRegistry
import ru.dalvoza.domain.task.courierdelivery.Registry

internal object UploadRegistryPhotoMapper : Function1<RegistryResponse, Registry> {
    override fun invoke(registryResponse : RegistryResponse): Registry {
        return registryResponse.toRegistry()
    }
}
