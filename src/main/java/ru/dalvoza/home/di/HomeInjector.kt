/*
 * Holds the home Dagger component, wired to the shared core and app components.
 */
package ru.dalvoza.home.di

import app.AppComponent
import component.DaggerHomeComponent
import core.CoreComponent
import app.delivery2.LayoutHelper

object HomeInjector {
    /**
     * Built once on first access, with a new LayoutHelper.
     */
    val component by lazy {
        DaggerHomeComponent.builder().coreComponent(CoreComponent.Holder.INSTANCE)
            .appComponent(AppComponent.AppComponentHolder.INSTANCE)
            .layoutHelper(LayoutHelper())
            .build()
    }
}
