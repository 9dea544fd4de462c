package ru.dalvoza.di

import analytics.AnalyticsTracker
import io.reactivex.subjects.PublishSubject
import logging.Logger2
import pushevents.Link
import app.notification.DeferredPushHolder
import ru.dalvoza.device.registration.domain.DeviceRegistrar
import ru.dalvoza.presentation.notification.deferred.DeferredPushJobScheduler

class PushActionsImpl(
    val interactor: DeviceRegistrar,
    val pushHandler: DeferredPushHolder,
    val logger: Logger2,
) : AnalyticsTracker {

    /**
     * Requests are handled in the init pipeline below; flatMapCompletable runs each one
     * independently, so a failed register or unregister does not stop later requests from being
     * handled.
     */
    val pushSubject: PublishSubject<SavePushTokenRequest> = PublishSubject.create()

    init {
        // Registers or unregisters the token, then syncs the device; sync errors are logged and swallowed
        pushSubject
            .flatMapCompletable { request ->
                when(request.tokenType) {
                    // The when must stay exhaustive, so a new TokenType value needs its own branch
                    // here.
                    TokenType.SAVE -> interactor.registerDevice(request.token)
                    TokenType.DELETE -> interactor.unregisterDevice(request.token)
                }.andThen(
                    interactor.syncDevice()
                        .doOnError { throwable -> logger.logThrowable(throwable) }
                        .onErrorComplete()
                ) }
            .subscribe()
    }

    override fun trackEvent(pushData: Map<String, String>) {
        val pushEvent = pushHandler.pushHandler.parse(pushData)
        // Only Link events with a non-blank url are queued and deferred. Every other event is
        // dispatched straight away.
        if (pushEvent is Link && !pushEvent.url.isBlank()) {
            val deferredPushScheduler = pushHandler.deferredPushScheduler
            val pushDataQueue = deferredPushScheduler.deferredPushStorage.pushDataQueue
            // Appends the push data to the persisted queue
            synchronized(pushDataQueue) {
                // Read, append and rewrite stay under one lock so two pushes arriving together
                // cannot overwrite each other's entry.
                val queuedPushData = pushDataQueue.getPushData().toMutableList()
                queuedPushData.add(pushData)
                val editor = pushDataQueue.preferences.edit()
                editor.putString("push_data", pushDataQueue.json.toJson(queuedPushData))
                editor.apply()
            }
            // Scheduled after apply(), which updates the in-memory preferences at once, so the job
            // sees the new entry.
            DeferredPushJobScheduler.schedule(deferredPushScheduler.context, deferredPushScheduler.jobConfig)
        } else {
            pushHandler.pushHandler.dispatch(pushEvent)
        }
    }

    override fun trackScreen(pushToken: String) {
        pushSubject.onNext(SavePushTokenRequest(pushToken))
    }
}
