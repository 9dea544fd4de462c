package ru.dalvoza.core.rx

import dagger.internal.Factory as c_2

internal object SchedulerProviderFactory : c_2<SchedulerProvider> {
    /**
     * Builds a new provider on each call; the Rx schedulers inside it are shared singletons.
     */
    override fun get(): SchedulerProvider {
        return DefaultSchedulerProvider()
    }
}
