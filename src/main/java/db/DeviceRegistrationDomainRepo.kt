package db

import android.content.Context
import identifiers.DeviceIdentifiersSource
import io.reactivex.Completable
import io.reactivex.Maybe
import platformtype.PlatformServicesTypeSource
import ru.dalvoza.device.registration.domain.DeviceIdentifiers

/**
 * The device's identifiers as the registration domain reads them, taken from the platform's
 * identifier source (Firebase installation id or its counterpart).
 */
class DeviceRegistrationDomainRepo(
    private val context: Context,
    private val platformServicesType: PlatformServicesTypeSource,
    private val deviceIdentifiersSource: DeviceIdentifiersSource,
) : DeviceIdentifiers {

    override fun resetIdentifiers(): Completable = deviceIdentifiersSource.resetIdentifiers()

    override fun getAppInstallationId(): Maybe<String> = deviceIdentifiersSource.getApplicationInstanceId()
}
