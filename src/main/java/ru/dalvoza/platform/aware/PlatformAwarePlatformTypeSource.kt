/*
 * Reports the platform services type by delegating to the type source that the provider returns.
 */
package ru.dalvoza.platform.aware

import io.reactivex.Single
import app.platform.ReactivePlatformServices
import platformtype.PlatformServicesTypeSource
import ru.dalvoza.platform.PlatformServicesType

class PlatformAwarePlatformTypeSource(
    private val platformServicesProvider: ReactivePlatformServices
) : PlatformServicesTypeSource {

    /**
     * Fetched once at construction and reused for every type() call.
     */
    private val delegate: PlatformServicesTypeSource = platformServicesProvider.getPlatformType()

    override fun type(): Single<PlatformServicesType> = delegate.type()
}
