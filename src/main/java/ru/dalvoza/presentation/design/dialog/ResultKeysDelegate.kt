/*
 * Reads, on each access, the PropagateResultKeys stored in the owning fragment's arguments for
 * BottomSheetWithRouterFragment.
 */
package ru.dalvoza.presentation.design.dialog

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * @property fragment фрагмент, которым владеет делегат.
 */
class ResultKeysDelegate(
    private val fragment: Fragment
) : ReadOnlyProperty<Any?, PropagateResultKeys> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): PropagateResultKeys {
        val value = fragment.arguments
            ?.get(BottomSheetWithRouterFragment.ARG_PROPAGATE_RESULT_KEYS)
        // A value of another type throws, and a missing value fails the cast at the return, so the
        // argument must be set.
        if (value != null && value !is PropagateResultKeys) {
            throw ClassCastException("Property ARG_PROPAGATE_RESULT_KEYS has different class type")
        }
        return value as PropagateResultKeys
    }
}
