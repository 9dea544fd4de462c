package shops

import android.content.Context
import core.CoreComponent
import javax.inject.Provider
import ru.dalvoza.core.rx.SchedulerProvider

/** The shops feature's providers of the app's context and Rx schedulers. */
class ShopsModule {

    class ContextFactory(private val coreComponent: CoreComponent) : Provider<Context> {
        override fun get(): Context = coreComponent.context()
    }

    class SchedulersFactory(private val coreComponent: CoreComponent) : Provider<SchedulerProvider> {
        override fun get(): SchedulerProvider = coreComponent.schedulers()
    }
}
