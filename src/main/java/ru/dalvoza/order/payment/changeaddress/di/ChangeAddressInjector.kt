/*
 * Builds the change-address Dagger component once, on first access, from the shared core and data
 * component instances.
 */
package ru.dalvoza.order.payment.changeaddress.di

import core.CoreComponent
import data.DataComponent
import di.DaggerChangeAddressComponent

internal object ChangeAddressInjector {
    val component by lazy {
        DaggerChangeAddressComponent.builder()
            .coreComponent(CoreComponent.INSTANCE)
            .dataComponent(DataComponent.INSTANCE)
            .build()
    }
}
