/*
 * Builds the push dispatcher's two inputs: an ordered list of parsers that turn message data into
 * push events, and a map from each event class to the handler that shows it. providePushDispatcher
 * joins them. Each call makes new parsers and handlers. The creator, notificator and filter
 * registry passed in are shared by every handler that takes them.
 */
package pushhandler

import android.content.Context
import app.notification.PushDispatcher
import messaging.PushHandler
import push.PushEvent
import push.PushParser
import ru.dalvoza.di.PushFilterRegistry
import ru.dalvoza.presentation.notification.CourierAssignParser
import ru.dalvoza.presentation.notification.LinkNotification
import ru.dalvoza.presentation.notification.LinkParser
import ru.dalvoza.presentation.notification.MessageNotification
import ru.dalvoza.presentation.notification.MessageParser
import ru.dalvoza.presentation.notification.NotificationCreator
import ru.dalvoza.presentation.notification.ProductCategoryNotification
import ru.dalvoza.presentation.notification.ProductCategoryParser
import ru.dalvoza.presentation.notification.PromotionNotification
import ru.dalvoza.presentation.notification.PromotionParser
import ru.dalvoza.presentation.notification.PushNotificator
import ru.dalvoza.presentation.notification.CourierAssignNotification
import ru.dalvoza.retail.presentation.notification.CourierAssignPushHandler
import ru.dalvoza.retail.presentation.notification.CourierAssignPushParser
import ru.dalvoza.retail.presentation.notification.LinkPushHandler
import ru.dalvoza.retail.presentation.notification.LinkPushParser
import ru.dalvoza.retail.presentation.notification.MessagePushHandler
import ru.dalvoza.retail.presentation.notification.ProductCategoryPushHandler
import ru.dalvoza.retail.presentation.notification.PromotionPushHandler
import ru.dalvoza.retail.presentation.notification.TaskCountPush
import ru.dalvoza.retail.presentation.notification.TaskCountPushProcessor

/**
 * The employee app's push handling: which parser reads which push type and which handler shows
 * each kind of push (pushhandlerdi.PushHandlerComponent builds the dispatcher once from this).
 */
class PushHandlerModule {

    /**
     * The first parser that accepts a push type wins, so the catch-all CourierAssignPushParser
     * (any type with a title or body becomes a message) comes last.
     */
    fun provideParsers(): List<PushParser> {
        // One LinkParser instance is both tried as a parser in the list and handed to
        // LinkPushParser's constructor.
        val linkParser = LinkParser()
        return listOf(
            MessageParser(),
            PromotionParser(),
            ProductCategoryParser(),
            CourierAssignParser(),
            linkParser,
            LinkPushParser(linkParser),
            CourierAssignPushParser()
        )
    }

    /**
     * The map is built with PushHandler<*> values and then cast. The cast holds only because each
     * handler is stored under the class of the events it handles. A mismatched pair would fail at
     * run time, not at compile time.
     */
    @Suppress("UNCHECKED_CAST")
    fun provideProcessors(
        context: Context,
        notificationCreator: NotificationCreator,
        pushNotificator: PushNotificator,
        pushFilterRegistry: PushFilterRegistry
    ): Map<Class<out PushEvent>, PushHandler<PushEvent>> {
        // One LinkPushHandler is shared. It handles LinkNotification itself and is also passed to
        // TaskCountPushProcessor, which gets the same filter registry.
        val linkPushHandler = LinkPushHandler(context, notificationCreator, pushFilterRegistry, pushNotificator)
        // With mapOf a repeated key keeps only its last pair, so each event class must appear once
        // here.
        return mapOf<Class<out PushEvent>, PushHandler<*>>(
            MessageNotification::class.java to MessagePushHandler(context, notificationCreator),
            PromotionNotification::class.java to PromotionPushHandler(context, notificationCreator),
            ProductCategoryNotification::class.java to ProductCategoryPushHandler(context, notificationCreator),
            CourierAssignNotification::class.java to CourierAssignPushHandler(context, pushNotificator),
            LinkNotification::class.java to linkPushHandler,
            TaskCountPush::class.java to TaskCountPushProcessor(context, pushNotificator, linkPushHandler, pushFilterRegistry)
        ).mapValues { it.value as PushHandler<PushEvent> }
    }

    /**
     * Each call builds a new set of parsers and handlers. Two calls give two dispatchers that
     * share only the arguments passed in.
     */
    fun providePushDispatcher(
        context: Context,
        notificationCreator: NotificationCreator,
        pushNotificator: PushNotificator,
        pushFilterRegistry: PushFilterRegistry
    ): PushDispatcher = PushDispatcher(
        provideParsers(),
        provideProcessors(context, notificationCreator, pushNotificator, pushFilterRegistry)
    )
}
