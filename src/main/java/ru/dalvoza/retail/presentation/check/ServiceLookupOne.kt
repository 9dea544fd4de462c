/*
 * Read-only property delegate for the product router; each read queries the service locator again,
 * and may yield null.
 */
package ru.dalvoza.retail.presentation.check

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import locator.ServiceLocator
import ru.dalvoza.ProductRouter

private object ServiceLookupOne : ReadOnlyProperty<Any?, ProductRouter?> {
    override fun getValue(owner: Any?, property: KProperty<*>): ProductRouter? {
        return ServiceLocator.instance.resolve(ProductRouter::class.java)
    }
}
