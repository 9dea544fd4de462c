/*
 * Property delegate that hands out the code scanner router by looking it up in the service
 * locator.
 */
package ru.dalvoza.presentation.shipments.select_deliveries

import code_scanner.CodeScannerRouter
import locator.ServiceLocator
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

object RouterProvider : ReadOnlyProperty<Any?, CodeScannerRouter> {

    /**
     * Nothing is cached, so every read of a delegated property does a fresh lookup.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): CodeScannerRouter {
        return ServiceLocator.instance.get(CodeScannerRouter::class.java)
    }
}
