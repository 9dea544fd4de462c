package app.di9

import dagger.internal.Preconditions as s0_2
import app.layout.AppModule
import app.tabs.TabRouter
import app.tabs.TabRouterHolder

class ModuleProvider(private val module: AppModule) : dagger.internal.Factory<TabRouter> {

    /**
     * Reads the shared router from TabRouterHolder on each call, so module is not consulted.
     */
    override fun get(): TabRouter {
        val router = TabRouterHolder.router
        s0_2.checkNotNull(router, "Cannot return null from a non-@Nullable @Provides method")
        return router
    }

}
