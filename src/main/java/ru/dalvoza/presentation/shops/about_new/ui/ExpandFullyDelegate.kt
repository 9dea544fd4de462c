/*
 * Property delegate that reads the expand-fully flag from the fragment's arguments on each access.
 * It yields false when the arguments bundle or the flag is missing.
 */
package ru.dalvoza.presentation.shops.about_new.ui

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ExpandFullyDelegate(
    private val fragment: Fragment
) : ReadOnlyProperty<Any?, Boolean> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
        val value = fragment.arguments?.get(NewAboutShopFragment.ARG_EXPAND_FULLY) ?: false
        // A non-Boolean value stored under the flag fails loudly here rather than being treated as
        // false.
        if (value !is Boolean) {
            throw ClassCastException("Property ARG_EXPAND_FULLY has different class type")
        }
        return value
    }
}
