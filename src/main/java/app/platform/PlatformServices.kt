/*
 * Declares the platform-specific services the app reaches through one interface: crash reporting,
 * location, platform type, device identifiers, in-app updates, push tokens and remote config. Each
 * one is returned directly. ReactivePlatformServices lists the same members with most of them
 * wrapped in Singles.
 */
package app.platform

import crash.CrashReporter
import ru.dalvoza.device.registration.domain.DeviceIdentifiers as DeviceIdentifiersSource
import locationplatform.LocationPlatformAdapter
import locationplatform.LocationSource
import platformtype.PlatformServicesTypeSource
import app.push.PushTokenRepository
import app.settings.SettingsFlowProvider
import ru.dalvoza.platform.inappupdate.InAppUpdater

interface PlatformServices {
    fun getCrashReporter(): CrashReporter
    fun getLocationAdapter(): LocationPlatformAdapter
    fun getPlatformType(): PlatformServicesTypeSource
    fun getDeviceIdentifiers(): DeviceIdentifiersSource
    fun getInAppUpdater(): InAppUpdater
    fun getPushTokenSource(): PushTokenRepository
    fun getLocationPlatform(): LocationSource
    fun getRemoteConfig(): SettingsFlowProvider
}
