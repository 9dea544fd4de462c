/*
 * Callable that returns the store's resolveRegistryState result for the given registry, passing
 * true as the flag.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto

import java.util.concurrent.Callable
import ru.dalvoza.domain.task.courierdelivery.Registry

class RegistryLoadCallable(
    private val store: TakeRegistryPhotoStore,
    private val registry: Registry
) : Callable<RegistryPhotoState> {
    override fun call(): RegistryPhotoState? {
        return store.resolveRegistryState(registry, true)
    }
}
