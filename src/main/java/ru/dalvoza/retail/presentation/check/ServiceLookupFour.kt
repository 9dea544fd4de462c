/*
 * Read-only property delegate for the customer auth flow router; each read queries the service
 * locator again, and the result may be null.
 */
package ru.dalvoza.retail.presentation.check

import ru.dalvoza.auth.router.CustomerAuthFlowRouter
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import locator.ServiceLocator

private object ServiceLookupFour : ReadOnlyProperty<Any?, CustomerAuthFlowRouter?> {
    override fun getValue(owner: Any?, property: KProperty<*>): CustomerAuthFlowRouter? {
        return ServiceLocator.instance.resolve(CustomerAuthFlowRouter::class.java)
    }
}
