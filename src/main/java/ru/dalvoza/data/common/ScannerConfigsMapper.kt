/*
 * Builds the scanner manual-input settings by reading nineteen boolean flags from the settings
 * store, each under its own key with a fixed default. The flags are grouped into nested objects by
 * scanner flow: collecting, pickup and courier delivery, returns, shipping unpack, delivery to
 * courier, shipping registries and packaging.
 */
package ru.dalvoza.data.common

import app.scanner.config.ScannerConfigs
import app.scanner.config.ScannerConfigs.ManualInputCollecting
import app.scanner.config.ScannerConfigs.ManualInputDeliveryToCourier
import app.scanner.config.ScannerConfigs.ManualInputPackage
import app.scanner.config.ScannerConfigs.ManualInputShippingRegistries
import app.scanner.config.ScannerConfigs.ManualShippingUnpackPackage
import app.settings.SettingsStore

internal object ScannerConfigsMapper : (SettingsStore) -> ScannerConfigs {
    /**
     * Only the three shipping-unpack flags default to true; the other sixteen are false when their
     * key is missing. The courier delivery flag is read from the key ending in _cancel. Every
     * nested object except ManualInputCollecting takes its flags by position, so the order of the
     * reads must follow its constructor parameters, or values land in the wrong fields.
     */
    override fun invoke(config: SettingsStore): ScannerConfigs = ScannerConfigs(
        manualInputCollecting = ManualInputCollecting(
            collect = config.getBoolean("manual_input_collect", false),
            uncollect = config.getBoolean("manual_input_uncollect", false)
        ),
        manualInputDeliveryByPickup = config.getBoolean("manual_input_delivery_by_pickup", false),
        manualInputDeliveryByCourier = config.getBoolean(
            "manual_input_delivery_by_courier_cancel",
            false
        ),
        manualInputReturnsProduct = config.getBoolean("manual_input_returns_product", false),
        manualInputShippingUnpackTask = config.getBoolean("manual_input_shipping_unpack", true),
        manualInputShippingUnpackPackage = ManualShippingUnpackPackage(
            config.getBoolean("manual_input_shipping_unpack_package", true),
            config.getBoolean("manual_input_shipping_unpack_package_free_type", true)
        ),
        manualInputDeliveryToCourier = ManualInputDeliveryToCourier(
            config.getBoolean("manual_input_delivery_to_courier_invoice", false),
            config.getBoolean("manual_input_delivery_to_courier_invoice_free_type", false),
            config.getBoolean("manual_input_delivery_to_courier_safepackage", false),
            config.getBoolean("manual_input_delivery_to_courier_safepackage_free_type", false),
        ),
        manualInputShippingRegistries = ManualInputShippingRegistries(
            config.getBoolean("manual_input_shipping_registries_invoice", false),
            config.getBoolean("manual_input_shipping_registries_invoice_free_type", false),
            config.getBoolean("manual_input_shipping_registries_safepackage", false),
            config.getBoolean("manual_input_shipping_registries_safepackage_free_type", false)
        ),
        manualInputPackage = ManualInputPackage(
            config.getBoolean("manual_input_package_product", false),
            config.getBoolean("manual_input_package_case", false),
            config.getBoolean("manual_input_package_safepackage", false),
        )
    )
}
