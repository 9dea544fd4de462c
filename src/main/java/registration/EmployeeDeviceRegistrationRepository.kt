/*
 * Adds no behaviour of its own. It passes all nine dependencies unchanged to
 * DeviceRegistrationRepository and offers the inherited implementation as an
 * EmployeeDeviceRegistrationDataSource, so callers that need that interface get the shared device
 * registration logic.
 */
package registration

import android.content.Context
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.registration.DeviceRegistrationApi
import ru.dalvoza.data.registration.DeviceRegistrationRepository
import ru.dalvoza.data.registration.DeviceRegistrationStorage
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.domain.registration.employee.EmployeeDeviceRegistrationDataSource
import platform.PlatformServicesTypeSource
import appinfo.ApplicationInfo2

/**
 * The superclass arguments are passed by position, so their order must follow the
 * DeviceRegistrationRepository constructor's parameter order.
 */
class EmployeeDeviceRegistrationRepository(
    applicationInfo: ApplicationInfo2,
    context: Context,
    network: NetworkClient2,
    deviceRegistrationApi: DeviceRegistrationApi,
    deviceRegistrationStorage: DeviceRegistrationStorage,
    schedulers: SchedulerProvider,
    dispatchers: RxHolder,
    platformServicesTypeSource: PlatformServicesTypeSource,
    keyValueStorage: KeyValueStorage
) : DeviceRegistrationRepository(
    applicationInfo,
    context,
    network,
    deviceRegistrationApi,
    deviceRegistrationStorage,
    schedulers,
    dispatchers,
    platformServicesTypeSource,
    keyValueStorage
),
    EmployeeDeviceRegistrationDataSource
