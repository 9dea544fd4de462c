/*
 * Property delegate that reads the ShippingRegistryId stored under registry_id from the fragment's
 * arguments on every access, without caching.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.shipping.ShippingRegistryId

class RegistryIdArgument(private val fragment: Fragment) : ReadOnlyProperty<Any?, ShippingRegistryId> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): ShippingRegistryId {
        val value = fragment.arguments?.get("registry_id")
        // A value of another type throws ClassCastException, and a missing key or absent bundle
        // throws NullPointerException, since the property type is non-null.
        if (value != null && value !is ShippingRegistryId) {
            throw ClassCastException("Property registry_id has different class type")
        }
        if (value == null) {
            throw NullPointerException("null cannot be cast to non-null type ru.dalvoza.domain.task.courier.packages.acquiring.ShippingRegistryId")
        }
        return value
    }
}
