/*
 * Property delegate that reads the ShippingUnpackArguments stored under the "args" key of a
 * fragment's arguments, looking them up again on every read.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.ui

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.ShippingUnpackArguments

/**
 * @see ShippingUnpackArguments
 */
class ArgumentsDelegate(
    private val fragment: Fragment
) : ReadOnlyProperty<Any?, ShippingUnpackArguments> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): ShippingUnpackArguments {
        val value = fragment.arguments?.get("args")
        // A value of another type fails here with a message, while a missing value or missing
        // bundle is left to fail at the non-null cast below.
        if (value != null && value !is ShippingUnpackArguments) {
            throw ClassCastException("Property args has different class type")
        }
        return value as ShippingUnpackArguments
    }
}
