/*
 * Dagger factory that builds a new EmployeeDeviceRegistrationRepository each time get is called,
 * pulling each of its nine dependencies from its own Provider. The providers are read only inside
 * get, not when the factory is constructed, so the factory can exist before its dependencies are
 * ready. Whether a call receives a shared or a fresh dependency depends on how each Provider is
 * bound.
 */
package registration

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.registration.DeviceRegistrationApi
import ru.dalvoza.data.registration.DeviceRegistrationStorage
import ru.dalvoza.data.storage.KeyValueStorage
import platform.PlatformServicesTypeSource
import appinfo.ApplicationInfo2

class EmployeeDeviceRegistrationRepositoryFactory(
    private val applicationInfoProvider: Provider<ApplicationInfo2>,
    private val contextProvider: Provider<Context>,
    private val networkProvider: Provider<NetworkClient2>,
    private val deviceRegistrationApiProvider: Provider<DeviceRegistrationApi>,
    private val deviceRegistrationStorageProvider: Provider<DeviceRegistrationStorage>,
    private val schedulersProvider: Provider<SchedulerProvider>,
    private val dispatchersProvider: Provider<RxHolder>,
    private val platformServicesTypeSourceProvider: Provider<PlatformServicesTypeSource>,
    private val keyValueStorageProvider: Provider<KeyValueStorage>
) : Factory<EmployeeDeviceRegistrationRepository> {
    /**
     * Named arguments keep this call correct even if the constructor's parameter order changes. A
     * new repository parameter needs a matching provider field here.
     */
    override fun get() =
        EmployeeDeviceRegistrationRepository(
            applicationInfo = applicationInfoProvider.get(),
            context = contextProvider.get(),
            network = networkProvider.get(),
            deviceRegistrationApi = deviceRegistrationApiProvider.get(),
            deviceRegistrationStorage = deviceRegistrationStorageProvider.get(),
            schedulers = schedulersProvider.get(),
            dispatchers = dispatchersProvider.get(),
            platformServicesTypeSource = platformServicesTypeSourceProvider.get(),
            keyValueStorage = keyValueStorageProvider.get()
        )
}
