/*
 * Supplies ProblemRouter as a delegated property, fetching it from ServiceLocator.instance on
 * every read instead of caching it.
 */
package ru.dalvoza.retail.presentation.tasks.collecting.pick

import locator.ServiceLocator
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

import ru.dalvoza.ProblemRouter

//region Helpers

object ProblemRouterResolver : ReadOnlyProperty<Any?, ProblemRouter> {

    private val instance: ProblemRouter
        get() = ServiceLocator.instance.get(ProblemRouter::class.java)

    /**
     * Ignores thisRef and property, so every holder gets the same lookup.
     */
    override operator fun getValue(thisRef: Any?, property: KProperty<*>): ProblemRouter {
        return instance
    }
}

//endregion
