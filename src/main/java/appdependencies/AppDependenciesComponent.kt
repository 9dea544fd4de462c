package appdependencies

import android.app.Application
import android.content.Context
import appinfo.ApplicationInfo
import core.CoreComponent
import logging.Logger2
import pushmanager.PushManager
import ru.dalvoza.core.rx.SchedulerProvider

/**
 * The app-wide dependencies, built once by the application at start and kept in
 * CoreComponent.INSTANCE: the application context, the build's description, the push
 * subscription, the Rx schedulers and the loggers.
 */
class AppDependenciesComponent(
    private val module: AppDependenciesModule,
    private val application: Application,
    override val applicationInfo: ApplicationInfo,
    val pushManager: PushManager,
    private val schedulers: SchedulerProvider,
) : CoreComponent {

    private val loggerFactory: Logger2.LoggerFactory by lazy { module.loggerFactory() }

    override fun context(): Context = application

    override fun schedulers(): SchedulerProvider = schedulers

    fun loggerFactory(): Logger2.LoggerFactory = loggerFactory
}
