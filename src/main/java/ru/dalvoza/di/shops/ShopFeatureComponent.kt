/*
 * Declares access to a ShopsComponent through a lazily built singleton. The singleton is wired
 * from the core and business app components plus a new LayoutHelper.
 */
package ru.dalvoza.di.shops

import app.di.AppComponent as BusinessComponent
import core.AppComponent
import app.delivery2.LayoutHelper as LayoutHelperImpl
import shops.ShopsComponent
import shops.ShopsComponentImpl

interface ShopFeatureComponent {

    fun provideFeature(): ShopsComponent

    companion object {

        /**
         * Built on first access, so both Holder instances must already be available by then. The
         * ShopsComponentImpl itself serves as the ShopFeatureComponent, and later reads return
         * that same object.
         */
        val INSTANCE: ShopFeatureComponent by lazy {
            val appComponent = AppComponent.Holder.INSTANCE
            val businessComponent = BusinessComponent.Holder.INSTANCE
            val layoutHelper = LayoutHelperImpl()
            ShopsComponentImpl(
                layoutHelperImpl = layoutHelper,
                appComponent = appComponent,
                commonComponent = businessComponent
            )
        }
    }
}
