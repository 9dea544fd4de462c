package notification

/**
 * The deliveries screen's notification module (DeliveriesFragment's graph). It binds nothing of
 * its own: the push notificator comes from ru.dalvoza.di.PushHandlerProvider.
 */
class NotificationModule
