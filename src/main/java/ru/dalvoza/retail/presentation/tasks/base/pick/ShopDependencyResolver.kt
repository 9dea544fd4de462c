package ru.dalvoza.retail.presentation.tasks.base.pick

import di.Injector
import ru.dalvoza.ProductRouter
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Resolves ProductRouter from Injector.locator on every read. Nothing is cached.
 */
object ShopDependencyResolver : ReadOnlyProperty<Any?, ProductRouter> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): ProductRouter =
        Injector.locator.get(ProductRouter::class.java)
}
