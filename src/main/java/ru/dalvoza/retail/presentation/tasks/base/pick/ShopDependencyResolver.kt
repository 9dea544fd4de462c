package ru.dalvoza.retail.presentation.tasks.base.pick

import locator.ServiceLocator
import ru.dalvoza.ProductRouter
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Resolves ProductRouter from the ServiceLocator on every read. Nothing is cached.
 */
object ShopDependencyResolver : ReadOnlyProperty<Any?, ProductRouter> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): ProductRouter =
        ServiceLocator.instance.get(ProductRouter::class.java)
}
