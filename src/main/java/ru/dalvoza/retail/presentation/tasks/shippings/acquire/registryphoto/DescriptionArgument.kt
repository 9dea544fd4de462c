/*
 * Property delegate that fetches the ShippingStage stored under ARG_REGISTRY_DESCRIPTION in the
 * fragment's arguments on every read, with nothing cached.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto.ShippingStage as ShippingStage

class DescriptionArgument(private val fragment: Fragment) : ReadOnlyProperty<Any?, ShippingStage> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): ShippingStage {
        val value = fragment.arguments?.get("ARG_REGISTRY_DESCRIPTION")
        // A wrong-typed entry fails with ClassCastException, and a missing entry or missing bundle
        // fails with NullPointerException, so a read before the arguments are set also throws.
        if (value != null && value !is ShippingStage) {
            throw ClassCastException("Property ARG_REGISTRY_DESCRIPTION has different class type")
        }
        if (value == null) {
            throw NullPointerException("null cannot be cast to non-null type ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto.ShippingStage")
        }
        return value
    }
}
