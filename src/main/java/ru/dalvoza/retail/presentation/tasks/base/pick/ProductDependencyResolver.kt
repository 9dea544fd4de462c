package ru.dalvoza.retail.presentation.tasks.base.pick

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import locator.ServiceLocator
import ru.dalvoza.ProductRouter

/**
 * Resolves ProductRouter from the ServiceLocator on every read. Nothing is cached.
 */
object ProductDependencyResolver : ReadOnlyProperty<Any?, ProductRouter> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): ProductRouter =
        ServiceLocator.instance.get(ProductRouter::class.java)
}
