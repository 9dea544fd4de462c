/*
 * Bundles the context, queue sender and app info used to schedule delivery.
 */
package ru.dalvoza.presentation.notification.deferred

import android.content.Context
import appinfo.ApplicationInfo

class DeferredPushScheduler(
	val context: Context,
	val pushQueueSender: PushQueueSender,
	val applicationInfo: ApplicationInfo,
)
