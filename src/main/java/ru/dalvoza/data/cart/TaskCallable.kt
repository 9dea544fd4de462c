/*
 * Runs one of three deferred jobs chosen by kind. Each job first casts the two untyped constructor
 * arguments to the types it expects. The jobs read a cart product's sizes, register the device, or
 * resolve an error. Arguments of the wrong type for the kind fail with ClassCastException only
 * when call runs.
 */
package ru.dalvoza.data.cart

import ru.dalvoza.data.registration.DeviceRegistrationRepository
import ru.dalvoza.data.registration.DeviceRegistrationRequest
import ru.dalvoza.domain.registration.DeviceRegistrationIdentifiers
import ru.dalvoza.location.errors.CompositeErrorResolver
import java.util.concurrent.Callable

// kind 0 reads the sizes of a cart product, kind 1 registers the device, any other kind resolves an error
internal class TaskCallable(private val kind: Int, private val first: Any, private val second: Any) : Callable<Any?> {
    override fun call(): Any? = when (kind) {
        0 -> (first as CartRepository).cart.getSizes(second as String)
        1 -> {
            val identifiers = first as DeviceRegistrationIdentifiers
            val repository = second as DeviceRegistrationRepository
            // The formatted device id is forced non-null with !!, so a null from formatDeviceId
            // throws NullPointerException inside call.
            val request = DeviceRegistrationRequest(
                repository.formatDeviceId(identifiers.deviceId)!!,
                identifiers.installationId,
                identifiers.vendorId,
                identifiers.advertisingId,
                identifiers.model,
                identifiers.manufacturer,
                identifiers.osVersion,
                identifiers.isRooted
            )
            repository.requestExecutor.execute(repository.api.registerDevice(request))
        }
        else -> (first as CompositeErrorResolver).resolveError(second as Throwable)
    }
}
