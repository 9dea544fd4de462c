package shopscomponent

import android.content.Context
import core.AppComponent as CoreComponent
import javax.inject.Provider

/** The shops graph's providers that its factories take (`ru.dalvoza.shops.ShopsContextProvider`). */
interface ShopsComponent {

    /** The application context, from the core graph. */
    class ContextProvider(private val coreComponent: CoreComponent) : Provider<Context> {
        override fun get(): Context = coreComponent.context
    }
}
