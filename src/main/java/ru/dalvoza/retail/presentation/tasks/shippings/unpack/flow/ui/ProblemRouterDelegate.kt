/*
 * Property delegate that looks up RoutersProvider in the ServiceLocator on every read and returns
 * its resultRouter.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.ui

import locator.ServiceLocator
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.ProblemRouter as RoutersProvider
import ru.dalvoza.ProblemResultScreens as ShippingUnpackRouter

class ProblemRouterDelegate : ReadOnlyProperty<Any?, ShippingUnpackRouter> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): ShippingUnpackRouter =
        ServiceLocator.resolve(RoutersProvider::class.java).resultRouter
}
