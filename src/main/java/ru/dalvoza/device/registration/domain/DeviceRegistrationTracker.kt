/*
 * Use case that resets the device identifiers and records an analytics-enabled event only after
 * the reset completes.
 */
package ru.dalvoza.device.registration.domain

import io.reactivex.Completable
import analytics2.SetAnalyticsEnabledEvent
import app.analytics2.EventSink
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.UseCase

class DeviceRegistrationTracker(
        private val deviceIdentifiersDataSource: DeviceIdentifiers,
        internal val analyticsTracker: EventSink
) : UseCase<NoParams>() {

    override fun execute(params: NoParams): Completable =
            deviceIdentifiersDataSource
                    .resetIdentifiers()
                    .doOnComplete { analyticsTracker.track(SetAnalyticsEnabledEvent()) }
}
