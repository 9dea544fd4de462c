package ru.dalvoza.retail.presentation.tasks.returns

import codescanner.CodeScannerRouter
import locator.ServiceLocator
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Looks the code scanner router up in the service locator on every read; nothing is cached. */
internal object CodeScannerRouterProvider : ReadOnlyProperty<Any?, CodeScannerRouter> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): CodeScannerRouter =
        ServiceLocator.instance.get(CodeScannerRouter::class.java)
}
