package app.platform

import io.reactivex.Single as s_2
import platformtype.PlatformServicesTypeSource
import ru.dalvoza.platform.PlatformServicesType

class GooglePlatformType : PlatformServicesTypeSource {
    /**
     * Always reports GOOGLE without any device check.
     */
    override fun type(): s_2<PlatformServicesType> {
        return s_2.just(PlatformServicesType.GOOGLE)
    }
}
