package ru.dalvoza.device.registration.domain

import io.reactivex.Completable
import app.analytics2.EventSink
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.UseCase

class DeviceRegistrationTracker(
        private val deviceIdentifiersDataSource: DeviceIdentifiers,
        private val analyticsTracker: EventSink
) : UseCase<NoParams>() {

    override fun execute(params: NoParams): Completable =
            deviceIdentifiersDataSource
                    .resetIdentifiers()
                    .doOnComplete { analyticsTracker.updateSettingsForDevice() }
}
