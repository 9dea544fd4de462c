package pushhandlerdi

import app.notification.ImageLoadReporter
import app.notification.PushDispatcher
import pushhandler.PushHandlerModule
import ru.dalvoza.di.PushHandlerDependencies
import ru.dalvoza.di.PushNotificationFilterModule
import ru.dalvoza.di.PushNotificatorModule
import ru.dalvoza.presentation.notification.NotificationCreator

/**
 * The push handler graph: builds the app's push dispatcher once, on first use, from [module], the
 * core graph (context, build info) and the app graph (crash reporter), with the app-wide push
 * notificator and push filter registry.
 */
class PushHandlerComponent(
    private val module: PushHandlerModule,
    private val coreComponent: core.AppComponent,
    private val appComponent: app.di.AppComponent
) : PushHandlerDependencies {

    private val pushDispatcher: PushDispatcher by lazy {
        val context = coreComponent.context
        val imageLoadReporter = ImageLoadReporter(context, coreComponent.applicationInfo, appComponent.getCrashReporter())
        module.providePushDispatcher(
            context,
            NotificationCreator(context, imageLoadReporter),
            PushNotificatorModule.pushNotificator,
            PushNotificationFilterModule.pushNotificatorFilter
        )
    }

    override fun getDependencies(): PushDispatcher = pushDispatcher
}
