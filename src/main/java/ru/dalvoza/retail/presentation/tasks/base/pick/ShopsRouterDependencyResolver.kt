package ru.dalvoza.retail.presentation.tasks.base.pick

import locator.ServiceLocator
import ru.dalvoza.ShopsRouter
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Resolves ShopsRouter from the ServiceLocator on every read. Nothing is cached.
 */
object ShopsRouterDependencyResolver : ReadOnlyProperty<Any?, ShopsRouter> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): ShopsRouter =
        ServiceLocator.instance.get(ShopsRouter::class.java)
}
