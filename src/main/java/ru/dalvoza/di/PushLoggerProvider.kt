/*
 * A Dagger factory that yields a Logger2 created with the "Push" tag on each get.
 */
package ru.dalvoza.di

import dagger.internal.Factory
import logging.Logger2
import javax.inject.Provider

class PushLoggerProvider(
        loggerFactory: NotificationProviders.LoggerFactoryProvider
) : Factory<Logger2> {

    /**
     * The generic type is not checked, so a wrong factory type shows up only inside get.
     */
    @Suppress("UNCHECKED_CAST")
    private val loggerFactory: Provider<Logger2.LoggerFactory> = loggerFactory as Provider<Logger2.LoggerFactory>

    override fun get(): Logger2 {
        return loggerFactory.get().create("Push")
    }
}
