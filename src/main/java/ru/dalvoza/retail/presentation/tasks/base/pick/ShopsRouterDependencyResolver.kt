package ru.dalvoza.retail.presentation.tasks.base.pick

import di.Injector
import ru.dalvoza.ShopsRouter
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Resolves ShopsRouter from Injector.locator on every read. Nothing is cached.
 */
object ShopsRouterDependencyResolver : ReadOnlyProperty<Any?, ShopsRouter> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): ShopsRouter =
        Injector.locator.get(ShopsRouter::class.java)
}
