/*
 * Property delegate that fetches CommonRouter from the service locator on each read, cast
 * unchecked to V.
 */
package ru.dalvoza

import locator.ServiceLocator
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class CommonRouterResolver<T, V> : ReadOnlyProperty<T, V> {
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        return ServiceLocator.instance.get(CommonRouter::class.java) as V
    }
}
