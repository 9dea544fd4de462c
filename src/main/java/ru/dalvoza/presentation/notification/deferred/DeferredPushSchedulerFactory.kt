package ru.dalvoza.presentation.notification.deferred

import android.content.Context
import appinfo.ApplicationInfo
import javax.inject.Provider

/**
 * Builds a new [DeferredPushScheduler] on every get() from the context, the push queue sender and
 * the build's description.
 */
class DeferredPushSchedulerFactory(
	private val contextProvider: Provider<Context>,
	private val pushQueueSenderProvider: Provider<PushQueueSender>,
	private val applicationInfoProvider: Provider<ApplicationInfo>,
) : Provider<DeferredPushScheduler> {

	override fun get(): DeferredPushScheduler =
		DeferredPushScheduler(contextProvider.get(), pushQueueSenderProvider.get(), applicationInfoProvider.get())
}
