package app.gms.factories

import android.content.Context
import app.di3.CoreModule
import javax.inject.Provider
import logging.LogTree
import ru.dalvoza.core.rx.SchedulerProvider

class InstallReferrerSourceProvider(
    context: Provider<Context>,
    schedulers: Provider<SchedulerProvider>
): Provider<Any> {
    @JvmField
    val contextProvider: Provider<Context> = context

    @JvmField
    val schedulersProvider: Provider<SchedulerProvider> = schedulers

    /**
     * Returns a new CoreModule on each call, with nothing cached.
     */
    override fun get(): Any {
        // Both providers are read before construction, so a failure in either one surfaces from
        // get() before any CoreModule exists.
        val appContext = contextProvider.get()
        val schedulerProvider = schedulersProvider.get()
        return CoreModule(
            context = appContext,
            logger = LogTree("GoogleInstallReferrer"),
            schedulers = schedulerProvider
        )
    }
}
