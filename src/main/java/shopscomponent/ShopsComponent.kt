package shopscomponent

import android.content.Context
import app.analytics2.EventSink
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.shop.ShopsDataSource
import app.di.AppComponent
import core.AppComponent as CoreComponent
import javax.inject.Provider

/** The shops graph's providers that its factories take (`ru.dalvoza.shops.ShopsContextProvider`, `ShopsFeatureDependencies`). */
interface ShopsComponent {

    /** The application context, from the core graph. */
    class ContextProvider(private val coreComponent: CoreComponent) : Provider<Context> {
        override fun get(): Context = coreComponent.context
    }

    /** The app graph's shops source. */
    class ShopsDataSourceProvider(private val component: AppComponent) : Provider<ShopsDataSource> {
        override fun get(): ShopsDataSource = component.getShopRepository()
    }

    /** The core graph's schedulers. */
    class SchedulersProvider(private val coreComponent: CoreComponent) : Provider<SchedulerProvider> {
        override fun get(): SchedulerProvider = coreComponent.schedulerProvider
    }

    /** The app graph's analytics sink. */
    class EventSinkProvider(private val component: AppComponent) : Provider<EventSink> {
        override fun get(): EventSink = component.getAnalytics()
    }
}
