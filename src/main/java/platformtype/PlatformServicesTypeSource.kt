package platformtype

import io.reactivex.Single
import ru.dalvoza.platform.PlatformServicesType

/** Tells which mobile services (Google or Huawei) the device has. */
interface PlatformServicesTypeSource {

    fun type(): Single<PlatformServicesType>
}
