/*
 * Property delegate that fetches the ShopsRouter from the service locator on every read of the
 * delegated property.
 */
package ru.dalvoza.retail.presentation.tasks.collecting

import ru.dalvoza.ShopsRouter
import kotlin.reflect.KProperty
import locator.ServiceLocator

internal object ShopsRouterResolver {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): ShopsRouter =
        ServiceLocator.instance.get(ShopsRouter::class.java)
}
