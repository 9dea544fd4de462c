/*
 * Converts a network RegistryResponse into the domain Registry, treating missing image or action
 * lists as empty.
 */
package app.delivery

import delivery.RegistryImage
import ru.dalvoza.domain.task.courierdelivery.Registry

/**
 * Each image's components are passed to RegistryImage in the order created, id, image.
 */
fun RegistryResponse.toRegistry(): Registry =
    Registry(
        id = id,
        images = images?.map { (id, created, image) -> RegistryImage(created, id, image) } ?: emptyList(),
        number = number,
        state = when {
            // Matching ignores case, so "ready" maps to READY; any other state throws and aborts
            // the conversion.
            state.equals("NEW", ignoreCase = true) -> Registry.State.NEW
            state.equals("READY", ignoreCase = true) -> Registry.State.READY
            state.equals("DONE", ignoreCase = true) -> Registry.State.DONE
            else -> throw IllegalArgumentException("Unknown registry state: $state")
        },
        actions = (actions ?: emptyList()).mapNotNull {
            // Unknown actions are dropped, not rejected, unlike unknown states.
            when {
                it.equals("CODE_CONFIRM", ignoreCase = true) -> Registry.Action.CODE_CONFIRM
                else -> null
            }
        },
        file = registryFileUrl
    )
