/*
 * Picks the barcode scanner type from settings, but lets the app's need for the Google ML scanner
 * override any configured value.
 */
package ru.dalvoza.data.common

import ru.dalvoza.domain.barcode.BarcodeScannerType
import app.settings.SettingsStore
import appinfo.AppInfoUtils

internal class BarcodeScannerTypeMapper(
    private val repository: CommonRepository,
) : (SettingsStore) -> BarcodeScannerType? {
    override fun invoke(config: SettingsStore): BarcodeScannerType? {
        // A missing or unknown name becomes null, because valueOf throws and runCatching swallows
        // it.
        var type = config.getString("android_barcode_scanner_type")
            ?.let { value -> value.runCatching { BarcodeScannerType.valueOf(this) }.getOrNull() }

        // With no override, a null type, such as one read from an unknown name, falls back to the
        // repository default.
        type = if (AppInfoUtils.requiresGoogleMlScanner(repository.applicationInfo)) {
            BarcodeScannerType.GOOGLE_ML

        } else if (type == null) {
            CommonRepository.defaultScannerType
        } else {
            type
        }

        return type
    }
}
