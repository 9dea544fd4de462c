package modules

import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.AppComponent

/**
 * Provides the shop details screen's MVIKotlin store factory (ShopDetailInjector wraps it in a
 * DoubleCheck, so the screen shares one); [module] is the module instance the graph hands in.
 */
class ModuleProviderFactory(
    @Suppress("unused") private val module: Any,
    @Suppress("unused") private val appComponent: javax.inject.Provider<AppComponent>,
) : dagger.internal.Factory<StoreFactory> {

    override fun get(): StoreFactory = DefaultStoreFactory()

    companion object {
        @JvmStatic
        fun create(module: Any, appComponent: javax.inject.Provider<AppComponent>): ModuleProviderFactory =
            ModuleProviderFactory(module, appComponent)
    }
}
