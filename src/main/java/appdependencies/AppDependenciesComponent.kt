package appdependencies

import android.app.Application
import android.content.Context
import appinfo.ApplicationInfo
import com.google.gson.Gson
import core.AppComponent
import core.HttpClient
import json.JsonSerializer
import logging.Logger2
import pushmanager.PushManager
import reporting.SentryCrashReporter
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.auth.CompanyHolder
import ru.dalvoza.data.auth.ServerUrlHolder
import settings.CompanyDataSource

/**
 * The app-wide dependencies, built once by the application at start and kept in
 * core.AppComponent.INSTANCE (which also sets core.CoreComponent.INSTANCE): the application
 * context, the build's description, the push subscription, the Rx schedulers, the loggers and
 * crash reporters, Gson, the chosen server and the employee's company. Each object is made on
 * first use and then shared.
 */
class AppDependenciesComponent(
    private val module: AppDependenciesModule,
    private val application: Application,
    override val applicationInfo: ApplicationInfo,
    val pushManager: PushManager,
    private val schedulers: SchedulerProvider,
) : AppComponent {

    override val loggerFactory: Logger2.LoggerFactory by lazy { module.loggerFactory() }

    override val logger: Logger2 by lazy { loggerFactory.create(LOG_TAG) }

    override val sentryCrashReporter: SentryCrashReporter by lazy { SentryCrashReporter() }

    override val gson: Gson by lazy { Gson() }

    override val jsonSerializer: JsonSerializer by lazy { JsonSerializer(gson) }

    override val httpClient: HttpClient by lazy { ServerUrlHolder(application, applicationInfo) }

    override val companyDataSource: CompanyDataSource by lazy { CompanyHolder(application) }

    override val rxHolder: RxHolder
        get() = RxHolder

    override val context: Context
        get() = application

    override val schedulerProvider: SchedulerProvider
        get() = schedulers

    override fun context(): Context = application

    override fun schedulers(): SchedulerProvider = schedulers

    fun loggerFactory(): Logger2.LoggerFactory = loggerFactory

    private companion object {
        const val LOG_TAG = "App"
    }
}
