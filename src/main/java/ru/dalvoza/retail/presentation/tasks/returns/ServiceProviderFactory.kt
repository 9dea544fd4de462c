package ru.dalvoza.retail.presentation.tasks.returns

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import locator.ServiceLocator
import scanner.CodeScannerFactory

// Property delegate that resolves the CodeScannerFactory from the service locator.
object ServiceProviderFactory : ReadOnlyProperty<Any?, CodeScannerFactory> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): CodeScannerFactory {
        // The lookup runs on every read of the delegated property. Nothing is cached here.
        return ServiceLocator.instance.resolve(CodeScannerFactory::class.java)
    }
}
