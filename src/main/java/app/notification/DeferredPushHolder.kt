/*
 * Pairs a push handler with a deferred push scheduler for joint injection.
 */
package app.notification

import ru.dalvoza.presentation.notification.deferred.DeferredPushScheduler

class DeferredPushHolder(
    val pushHandler: PushHandler,
    val deferredPushScheduler: DeferredPushScheduler
)
