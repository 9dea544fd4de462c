/*
 * Exposes the fragment's selected-region argument as a read-only delegated property. It looks up a
 * fixed key on each read and returns the stored String. Any other value type throws
 * ClassCastException.
 */
package ru.dalvoza.region.ui

import androidx.fragment.app.Fragment

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
internal class ArgumentDelegate<T : Any, V : String?>(
    private val fragment: Fragment
) : ReadOnlyProperty<Any?, String> {

    override operator fun getValue(thisRef: Any?, property: KProperty<*>): String {
        // This key must match the one newInstance writes in RegionSelectorDialogFragment.
        val key = "ARG_SELECTED_REGION"

        val value = fragment.arguments?.get(key)

        if (value == null) {
            return null as String
        }

        if (value is String) {
            return value
        } else {
            throw ClassCastException(
                "Property $key has different class type"
            )
        }
    }

}
