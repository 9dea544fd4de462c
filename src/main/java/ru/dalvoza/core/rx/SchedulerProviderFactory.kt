/*
 * A Dagger factory that builds a new DefaultSchedulerProvider on every get call.
 */
package ru.dalvoza.core.rx

import dagger.internal.Factory

internal object SchedulerProviderFactory : Factory<SchedulerProvider> {
    override fun get(): SchedulerProvider {
        return DefaultSchedulerProvider()
    }
}
