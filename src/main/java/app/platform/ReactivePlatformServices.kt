/*
 * The crash reporter comes back directly and the platform type as the concrete GooglePlatformType.
 * The other accessors are Singles. ReactivePlatformServicesImpl fills each of them from Google and
 * Firebase sources.
 */
package app.platform

import crash.CrashReporter
import app.push.PushTokenRepository
import app.settings.SettingsFlowProvider
import io.reactivex.Single
import locationplatform.LocationPlatformAdapter
import locationplatform.LocationSource
import ru.dalvoza.device.registration.domain.DeviceIdentifiers
import ru.dalvoza.platform.inappupdate.InAppUpdater

/**
 * Same members as PlatformServices, but most results come back as Singles.
 */
interface ReactivePlatformServices {
    fun getCrashReporter(): CrashReporter
    fun getLocationAdapter(): Single<LocationPlatformAdapter>
    /**
     * The concrete class here, rather than PlatformServicesTypeSource, ties implementers to the
     * Google type.
     */
    fun getPlatformType(): GooglePlatformType
    fun getDeviceIdentifiers(): Single<DeviceIdentifiers>
    fun getInAppUpdater(): Single<InAppUpdater>
    fun getPushTokenSource(): Single<PushTokenRepository>
    fun getLocationPlatform(): Single<LocationSource>
    fun getRemoteConfig(): Single<SettingsFlowProvider>
}
