package app.platform

import crash.CrashReporter
import io.reactivex.internal.operators.single.SingleJust

/**
 * Same members as PlatformServices, but most results come back as SingleJust wrappers.
 */
interface ReactivePlatformServices {
    fun getCrashReporter(): CrashReporter
    fun getLocationAdapter(): SingleJust<*>
    fun getPlatformType(): GooglePlatformType
    fun getDeviceIdentifiers(): SingleJust<*>
    fun getInAppUpdater(): SingleJust<*>
    fun getPushTokenSource(): SingleJust<*>
    fun getLocationPlatform(): SingleJust<*>
    fun getRemoteConfig(): SingleJust<*>
}
