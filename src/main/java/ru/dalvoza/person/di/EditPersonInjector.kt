/*
 * Builds the person Dagger component from app and domain singletons once, on first access, and
 * reuses it afterwards.
 */
package ru.dalvoza.person.di

import core.AppComponent
import app.di2.DomainComponent
import injection.DaggerPersonComponent

internal object EditPersonInjector {

    val component by lazy {
        val commonComponent = AppComponent.Holder.INSTANCE
        val orderRepoComponent = DomainComponent.INSTANCE

        DaggerPersonComponent.factory().create(
            commonComponent,
            orderRepoComponent
        )
    }
}
