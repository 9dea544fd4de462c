/*
 * On every activity resume, checks the stored deferred pushes and, if any are queued, schedules
 * the delivery job unless a job with id 100100 is already pending. Registration first makes sure
 * the shared push component exists, building it from the global app and domain components when it
 * is absent. It then wires a DeferredPushScheduler from that component's queue sender, context and
 * application info.
 */
package ru.dalvoza.presentation.notification.deferred

import android.app.job.JobScheduler
import android.content.Context
import app.di2.DomainComponent
import core.AppComponent
import pushhandler.PushHandlerDependenciesHolder
import pushmodule.PushModule
import ru.dalvoza.core.application.SimpleActivityLifecycleCallbacks
import ru.dalvoza.di.NotificationProviders
import ru.dalvoza.di.PushComponentHolder
import ru.dalvoza.retail.presentation.EmployeeApp

object DeferredPushScheduleRegistrar {

	fun register(application: EmployeeApp) {
		val dependencies = PushHandlerDependenciesHolder.pushHandlerDependencies
		// DeferredPushService.onCreate performs the same lazy creation, so whichever runs first
		// creates the shared instance.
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

		val coreComponent = component.coreComponent
		val context = coreComponent.context
		val provider = component.deferredNotificationStoreProvider.get()
		val deferredPushScheduler = DeferredPushScheduler(
			context,
			provider,
			coreComponent.applicationInfo
		)

		// Schedules the deferred push job when pushes are queued and the job is not pending yet
		application.registerActivityLifecycleCallbacks(
			SimpleActivityLifecycleCallbacks(
				onActivityResumed = {
					val pushes = deferredPushScheduler.pushQueueSender.pushDataQueue.loadPushes()
					if (pushes.isNotEmpty()) {
						val schedulerContext = deferredPushScheduler.context
						val jobScheduler = schedulerContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
						// Skipping the schedule when the job is pending keeps each resume from
						// replacing the job and restarting its 10-second latency.
						val jobInfoExists = jobScheduler.allPendingJobs.any {
							it.id == 100100
						}

						if (!jobInfoExists) {
							DeferredPushJobScheduler.schedule(schedulerContext, deferredPushScheduler.applicationInfo)
						}
					}
				}
			)
		)
	}
}
