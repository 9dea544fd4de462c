/*
 * Property delegate that fetches ShopsRouter from the service locator on every read; the delegate
 * itself caches nothing.
 */
package ru.dalvoza.retail.presentation.tasks.packaging

import kotlin.properties.ReadOnlyProperty
import locator.ServiceLocator
import kotlin.reflect.KProperty
import ru.dalvoza.ShopsRouter

object ShopsRouterResolver : ReadOnlyProperty<Any?, ShopsRouter> {
  override fun getValue(thisRef: Any?, property: KProperty<*>): ShopsRouter {
    return ServiceLocator.instance.get(ShopsRouter::class.java)
  }
}
