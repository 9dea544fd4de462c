/*
 * Dispatches on kind to read the app's display label, load the cart, or request printing of the
 * registry once the photo store is ready.
 */
package app.device

import java.util.concurrent.Callable
import ru.dalvoza.data.cart.CartRepository
import ru.dalvoza.domain.task.courierdelivery.Registry
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.RegistryPhotoEvent
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.RegistryPhotoState
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.TakeRegistryPhotoStore

class AppLabelTask(val target: Any, val kind: Int) :
    Callable<Any?> {
    override fun call(): Any? =
        when (kind) {
            0 -> {
                val context = (target as DeviceAbiCollector).context
                val applicationInfo = context.getApplicationInfo()
                val i = applicationInfo.labelRes
                // A labelRes of 0 means the label is not a string resource, so PackageManager
                // resolves it from the application info instead of a resource lookup.
                if (i == 0) {
                    context.getPackageManager().getApplicationLabel(applicationInfo).toString()
                } else {
                    context.getString(i)
                }
            }
            1 -> (target as CartRepository).loadCart()
            else -> {
                (target as TakeRegistryPhotoStore).let {
                    val currentState = it.currentState
                    // Only a ReadyState has a registry to print. In any other state no event is
                    // sent, and either way the unchanged current state is returned.
                    if (currentState is RegistryPhotoState.ReadyState) {
                        val registry: Registry = currentState.registry
                        RegistryPhotoEvent.PrintRegistryEvent(registry.file, registry.number)
                            .apply {
                                it.events.onNext(this)
                            }
                    }
                    currentState
                }
            }
        }
}
