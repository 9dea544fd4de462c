package core

import android.content.Context
import com.google.gson.Gson
import json.JsonSerializer
import logging.Logger2
import reporting.SentryCrashReporter

/**
 * The app-wide core of the graph that every feature component is built on: the application
 * context, the build's description, the loggers and crash reporters, JSON, the chosen server,
 * the employee's company and the Rx schedulers. The application builds it once at start
 * (appdependencies.AppDependenciesComponent) and stores it in [INSTANCE] before any screen
 * builds its component. app.core.AppComponent, appcore.AppComponent and dependencies.AppComponent
 * are other names of this interface.
 */
interface AppComponent : CoreComponent {

    val context: Context

    val logger: Logger2

    val loggerFactory: Logger2.LoggerFactory

    val sentryCrashReporter: SentryCrashReporter

    val jsonSerializer: JsonSerializer

    val gson: Gson

    val httpClient: HttpClient

    companion object {

        @Volatile
        private var instance: AppComponent? = null

        /** The graph built at start; throws IllegalStateException before the application set it. */
        @JvmStatic
        var INSTANCE: AppComponent
            get() = checkNotNull(instance) { "AppComponent is not set" }
            set(value) {
                instance = value
                CoreComponent.INSTANCE = value
            }
    }

    /** The same [AppComponent.INSTANCE], under the holder name some injectors read. */
    object Holder {
        @JvmStatic
        val INSTANCE: AppComponent
            get() = AppComponent.INSTANCE
    }

    /** The same [AppComponent.INSTANCE], under the holder name some injectors read. */
    object AppComponentHolder {
        @JvmStatic
        val INSTANCE: AppComponent
            get() = AppComponent.INSTANCE
    }
}
