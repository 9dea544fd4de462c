/*
 * A property delegate that fetches ProblemRouter from the service locator every time the property
 * is read, so nothing is cached.
 */
package ru.dalvoza.retail.presentation.tasks.issuing

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import locator.ServiceLocator
import ru.dalvoza.ProblemRouter

object ProblemRouterResolver : ReadOnlyProperty<Any?, ProblemRouter> {

    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): ProblemRouter {
        return ServiceLocator.instance.get(ProblemRouter::class.java)
    }
}
