/*
 * Implements AnalyticsTracker to route push traffic. trackScreen wraps a token in a request and
 * emits it into pushSubject. The subscription on pushSubject registers the device, then syncs it,
 * logging and completing on errors so one failure does not end the stream. trackEvent parses raw
 * push data. A link notification with a non-blank URI is appended to a JSON list in preferences
 * and a deferred job is scheduled, and any other event goes straight to the push handler.
 */
package ru.dalvoza.di

import analytics.AnalyticsTracker
import io.reactivex.subjects.PublishSubject
import logging.Logger2
import ru.dalvoza.platform.push.data.PushTokenType
import ru.dalvoza.presentation.notification.LinkNotification
import app.notification.DeferredPushHolder
import ru.dalvoza.device.registration.domain.DeviceRegistrar
import ru.dalvoza.presentation.notification.deferred.DeferredPushJobScheduler

class PushActionsImpl(
    val interactor: DeviceRegistrar,
    val pushHandler: DeferredPushHolder,
    val logger: Logger2,
) : AnalyticsTracker {

    /**
     * A PublishSubject only delivers items emitted after subscription; the init block subscribes
     * during construction, so every request sent through trackScreen is received.
     */
    val pushSubject: PublishSubject<SavePushTokenRequest> = PublishSubject.create()

    init {
        // Registers or unregisters the token, then syncs the device; sync errors are logged and swallowed
        pushSubject
            .flatMapCompletable { request ->
                when(request.tokenType) {
                    // The when must stay exhaustive, so a new PushTokenType value needs its own
                    // branch here. A new Firebase token registers the device.
                    PushTokenType.FIREBASE -> interactor.registerDevice(request.token)
                }.andThen(
                    interactor.syncDevice()
                        .doOnError { throwable -> logger.logThrowable(throwable) }
                        .onErrorComplete()
                )
                    .doOnError { throwable -> logger.logThrowable(throwable) }
                    .onErrorComplete()
            }
            .subscribe()
    }

    override fun trackEvent(pushData: Map<String, String>) {
        val pushEvent = pushHandler.pushHandler.parse(pushData)
        // uri?.toString() yields null for a null uri, and isNullOrBlank counts that as blank. For
        // example, a LinkNotification with a null or "  " uri takes the else branch and is
        // processed immediately.
        if (pushEvent is LinkNotification && !pushEvent.uri?.toString().isNullOrBlank()) {
            val deferredPushScheduler = pushHandler.deferredPushScheduler
            val pushDataQueue = deferredPushScheduler.pushQueueSender.pushDataQueue
            // Appends the push data to the persisted queue
            synchronized(pushDataQueue) {
                // Read-modify-write under the queue's lock, so callers locking the same queue
                // cannot overwrite each other's entries. For example, two stored pushes become
                // three before the whole list is written back.
                val queuedPushData = pushDataQueue.readStoredPushes().toMutableList()
                queuedPushData.add(pushData)
                val editor = pushDataQueue.prefs.edit()
                editor.putString("push_data", pushDataQueue.gson.toJson(queuedPushData))
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the next readStoredPushes sees the new entry.
                editor.apply()
            }
            // Scheduled after the write, so the job finds the appended push in the queue.
            DeferredPushJobScheduler.schedule(deferredPushScheduler.context, deferredPushScheduler.applicationInfo)
        } else {
            pushHandler.pushHandler.process(pushEvent)
        }
    }

    override fun trackScreen(pushToken: String) {
        // The incoming string is treated as the push token to register.
        pushSubject.onNext(SavePushTokenRequest(pushToken))
    }
}
