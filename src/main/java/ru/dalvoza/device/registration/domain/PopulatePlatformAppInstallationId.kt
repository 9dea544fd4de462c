/*
 * Use case that passes the app installation id, or null when there is none, to the registration
 * data source through updatePushToken.
 */
package ru.dalvoza.device.registration.domain

import io.reactivex.Completable
import option.Options
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.UseCase
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource

class PopulatePlatformAppInstallationId(
        private val dataSource: DeviceRegistrationDataSource,
        private val deviceIdentifiers: DeviceIdentifiers
) : UseCase<NoParams>() {
    override fun execute(params: NoParams): Completable =
            deviceIdentifiers
                    .getAppInstallationId()
                    .map {
                        Options.of(it)
                    }
                    .toSingle(Options.of<String>(null))
                    .flatMapCompletable { installationId ->
                        dataSource.updatePushToken(installationId.getOrNull())
                    }
}
