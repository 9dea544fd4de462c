package ru.dalvoza.retail.presentation.tasks.packaging

import app.delegates.PropertyDelegate
import locator.ServiceLocator
import metadata.PropertyInfo
import ru.dalvoza.ShopsRouter

object ShopsRouterResolver : PropertyDelegate<Any?, ShopsRouter> {
  override fun getValue(thisRef: Any?, property: PropertyInfo<*>): ShopsRouter {
    // The router is looked up on every read, so nothing is cached here.
    return ServiceLocator.instance.get(ShopsRouter::class.java)
  }
}
