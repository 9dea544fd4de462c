/*
 * Reads BottomSheetWithRouterFragment's dismiss-on-restore flag from the owning fragment's
 * arguments on each access.
 */
package ru.dalvoza.presentation.design.dialog

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * @property fragment фрагмент, которым владеет делегат.
 */
class DismissOnRestoreDelegate(
    private val fragment: Fragment
) : ReadOnlyProperty<Any?, Boolean> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
        // Missing arguments or a missing key give false; any non-Boolean value throws
        // ClassCastException.
        val value = fragment.arguments
            ?.get(BottomSheetWithRouterFragment.ARG_DISMISS_ON_RESTORE_INSTANCE_STATE) ?: false
        if (value !is Boolean) {
            throw ClassCastException("Property ARG_DISMISS_ON_RESTORE_INSTANCE_STATE has different class type")
        }
        return value
    }
}
