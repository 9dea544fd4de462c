/*
 * Runs the scheduled job that delivers queued deferred pushes. onCreate resolves the shared push
 * component, creating it if needed, and takes its PushQueueSender, so pushQueue is set before any
 * job callback. onStartJob hands the work to the sender and reports the outcome through
 * jobFinished, and onStopJob cancels a send that is still in flight.
 */
package ru.dalvoza.presentation.notification.deferred

import android.app.job.JobParameters
import android.app.job.JobService
import app.di2.DomainComponent
import core.AppComponent
import pushhandler.PushHandlerDependenciesHolder
import pushmodule.PushModule
import ru.dalvoza.di.NotificationProviders
import ru.dalvoza.di.PushComponentHolder

class DeferredPushService : JobService() {

    lateinit var pushQueue: PushQueueSender

    override fun onCreate() {
        val dependencies = PushHandlerDependenciesHolder.pushHandlerDependencies
        if (PushComponentHolder.INSTANCE == null) {
            PushComponentHolder.INSTANCE = NotificationProviders(
                PushModule(),
                AppComponent.INSTANCE,
                DomainComponent.INSTANCE,
                dependencies
            )
        }
        val component = PushComponentHolder.INSTANCE
            ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")

        pushQueue = component.deferredNotificationStoreProvider.get()
        super.onCreate()
    }

    override fun onStartJob(params: JobParameters): Boolean {
        return pushQueue.send(
            object : PushQueueSender.PushSendCallback {
                override fun onSuccess() {
                    // The sender calls onSuccess when at least one push failed, so a reschedule is
                    // requested with the backoff set in DeferredPushJobScheduler.
                    jobFinished(params, true)
                }

                override fun onFinished() {
                    // Called after every push succeeded, but a reschedule is still requested if
                    // new pushes reached the stored queue in the meantime.
                    jobFinished(params, pushQueue.pushDataQueue.loadPushes().isNotEmpty())
                }
            }
        )
    }

    override fun onStopJob(params: JobParameters): Boolean {
        // Returning true asks the system to reschedule only when a send was still running.
        val wasPending = pushQueue.pendingSubscription != null
        pushQueue.pendingSubscription?.dispose()
        pushQueue.pendingSubscription = null
        return wasPending
    }
}
