/*
 * Reports the platform services type as GOOGLE in a Single that emits as soon as it is subscribed.
 */
package app.platform

import io.reactivex.Single
import platformtype.PlatformServicesTypeSource
import ru.dalvoza.platform.PlatformServicesType

class GooglePlatformType : PlatformServicesTypeSource {
    override fun type(): Single<PlatformServicesType> {
        return Single.just(PlatformServicesType.GOOGLE)
    }
}
