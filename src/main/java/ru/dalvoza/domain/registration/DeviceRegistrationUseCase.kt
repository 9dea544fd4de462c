/*
 * Wraps the device identifier fetch so that each success is reported to analytics as a push token
 * event before it reaches subscribers.
 */
package ru.dalvoza.domain.registration

import app.analytics2.EventSink as AnalyticsTracker
import analytics2.PushTokenEvent
import io.reactivex.internal.operators.single.SingleDoOnSuccess

class DeviceRegistrationUseCase(
    val deviceRegistrationDataSource: DeviceRegistrationDataSource,
    val analyticsTracker: AnalyticsTracker
) {

    fun registerDeviceAndTrack(): SingleDoOnSuccess<String> {
        val identifiers = deviceRegistrationDataSource.fetchDeviceIdentifiers()
        val consumer = TaggedConsumer(0) {
            // A null result makes the !! throw, which turns the Single's success into an error
            // instead of emitting null.
            analyticsTracker.track(PushTokenEvent((it as String?)!!))
        }
        return SingleDoOnSuccess(identifiers, consumer)
    }
}
