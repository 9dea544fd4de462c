/*
 * Converts a ShippingRegistryResponse into the domain ShippingRegistry, copying its id, number and
 * file URL unchanged.
 */
package ru.dalvoza.data.task.courier.packages.acquiring

import app.shipping.ShippingRegistry
import app.shipping.ShippingRegistryImage

internal fun ShippingRegistryResponse.toDomain(): ShippingRegistry = ShippingRegistry(
    id = id,
    images = images?.map { image ->
        ShippingRegistryImage(image.created, image.id, image.image)
    }.orEmpty(),
    number = number,
    registryFileUrl = registryFileUrl,
)
