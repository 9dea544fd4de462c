/*
 * Builds and submits one persisted JobScheduler job that runs DeferredPushService on any network,
 * 10 to 50 seconds after scheduling. Linear retry backoff is 5 seconds when
 * AppInfoUtils.shouldRetryFast allows it, otherwise 15 minutes.
 */
package ru.dalvoza.presentation.notification.deferred

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import java.util.concurrent.TimeUnit
import appinfo.AppInfoUtils
import appinfo.ApplicationInfo

object DeferredPushJobScheduler {

	fun schedule(context: Context, applicationInfo: ApplicationInfo) {
		val backoffMs = if (AppInfoUtils.shouldRetryFast(applicationInfo)) {
			TimeUnit.SECONDS.toMillis(5)
		} else {
			TimeUnit.MINUTES.toMillis(15)
		}

		// The id 100100 is the one the registrar looks for among pending jobs, and scheduling
		// again with the same id replaces that job.
		val jobInfo = JobInfo.Builder(
			100100,
			ComponentName(context, DeferredPushService::class.java)
		)
			.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
			.setMinimumLatency(TimeUnit.SECONDS.toMillis(10))
			.setOverrideDeadline(TimeUnit.SECONDS.toMillis(50))
			.setBackoffCriteria(backoffMs, JobInfo.BACKOFF_POLICY_LINEAR)
			.setRequiresDeviceIdle(false)
			.setRequiresCharging(false)
			.setPersisted(true)
			.build()
		val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
		jobScheduler.schedule(jobInfo)
	}
}
