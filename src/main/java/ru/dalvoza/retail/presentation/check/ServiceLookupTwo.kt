/*
 * Read-only property delegate for the catalog navigator; each read queries the service locator
 * again, and may yield null.
 */
package ru.dalvoza.retail.presentation.check

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import locator.ServiceLocator
import ru.dalvoza.CatalogNavigator

private object ServiceLookupTwo : ReadOnlyProperty<Any?, CatalogNavigator?> {
    override fun getValue(owner: Any?, property: KProperty<*>): CatalogNavigator? {
        return ServiceLocator.instance.resolve(CatalogNavigator::class.java)
    }
}
