/*
 * Converts a registry creation response into a domain Registry and fails when any delivery could
 * not be added.
 */
package ru.dalvoza.data.task.courierdelivery

import app.delivery.CreateRegistryResponse
import app.delivery.toRegistry
import ru.dalvoza.domain.task.courierdelivery.Registry
import ru.dalvoza.domain.task.courierdelivery.errors.RegistryCreationFailure

internal object CreateRegistryMapper : Function1<CreateRegistryResponse, Registry> {

    override fun invoke(createRegistryResponse: CreateRegistryResponse): Registry {
        // The registry is built before the check so that the failure can carry it together with
        // the failed deliveries.
        val registry = createRegistryResponse.registry.toRegistry()

        // Any non-empty failedDeliveries throws RegistryCreationFailure instead of returning the
        // registry, even if only one delivery failed.
        if (createRegistryResponse.failedDeliveries.isNotEmpty()) {
            throw RegistryCreationFailure(
                createRegistryResponse.failedDeliveries,
                registry
            )
        }

        return registry
    }

    /**
     * Named alias that calls invoke.
     */
    fun toDomain(response: app.delivery.CreateRegistryResponse) = invoke(response)
}
