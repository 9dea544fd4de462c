package appdependencies

import logging.LogTree
import logging.Logger2
import logging.TreeLogger

/** Builds the app-wide helpers that AppDependenciesComponent hands out. */
class AppDependenciesModule {

    /** Each logger it creates writes through Timber under its own tag. */
    fun loggerFactory(): Logger2.LoggerFactory = object : Logger2.LoggerFactory {
        override fun create(tag: String): TreeLogger = TreeLogger(LogTree(tag))
    }
}
