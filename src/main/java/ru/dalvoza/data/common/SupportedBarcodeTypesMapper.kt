/*
 * Reads the supported barcode type names from settings and turns them into BarcodeType values,
 * dropping unknown names.
 */
package ru.dalvoza.data.common

import ru.dalvoza.domain.barcode.BarcodeType
import app.settings.SettingsStore

internal object SupportedBarcodeTypesMapper : (SettingsStore) -> List<BarcodeType> {
    override fun invoke(config: SettingsStore): List<BarcodeType> {

        // The default list applies only when the setting is absent, so a list of unknown names
        // yields an empty result.
        return config.getObject<List<String>>(
            "barcode_scanner_supported_barcode_types", BarcodeTypeListTypeToken()
        )?.mapNotNull { typeName ->

            return@mapNotNull typeName.runCatching { BarcodeType.valueOf(this) }.getOrNull()

        } ?: CommonRepository.supportedBarcodeTypes
    }
}
