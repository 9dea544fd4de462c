package ru.dalvoza.di

import applogger.Logger
import ru.dalvoza.presentation.Factory
import injectapi.Provider

class PushLoggerProvider(
        loggerFactory: NotificationProviders.LoggerFactoryProvider
) : Factory<Logger> {

    private val loggerFactory: Provider<Logger.LoggerFactory> = loggerFactory

    /**
     * Each call asks the factory for a logger tagged "Push". No logger is cached here.
     */
    override fun get(): Logger {
        return loggerFactory.get().create("Push")
    }
}
