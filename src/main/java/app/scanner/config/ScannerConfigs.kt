/*
 * Holds a fixed set of on/off flags, some at the top level and some grouped into nested data
 * classes. Every field is a val, so a variant is made with copy(), and equality compares every
 * flag.
 */
package app.scanner.config

data class ScannerConfigs(
    val manualInputCollecting: ManualInputCollecting,
    val manualInputDeliveryByPickup: Boolean,
    val manualInputDeliveryByCourier: Boolean,
    val manualInputReturnsProduct: Boolean,
    val manualInputShippingUnpackTask: Boolean,
    val manualInputShippingUnpackPackage: ManualShippingUnpackPackage,
    val manualInputDeliveryToCourier: ManualInputDeliveryToCourier,
    val manualInputShippingRegistries: ManualInputShippingRegistries,
    val manualInputPackage: ManualInputPackage,
) {
    data class ManualInputCollecting(
        val collect: Boolean,
        val uncollect: Boolean,
    )

    data class ManualInputPackage(
        val product: Boolean,
        val case: Boolean,
        val safePackage: Boolean,
    )

    /**
     * ManualInputDeliveryToCourier below has the same four fields, but the two are distinct types:
     * neither can be passed for the other, and they never compare equal.
     */
    data class ManualInputShippingRegistries(
        val invoice: Boolean,
        val invoiceIsManualInput: Boolean,
        val safePackage: Boolean,
        val safePackageIsManualInput: Boolean,
    )

    data class ManualInputDeliveryToCourier(
        val invoice: Boolean,
        val invoiceIsManualInput: Boolean,
        val safePackage: Boolean,
        val safePackageIsManualInput: Boolean,
    )

    data class ManualShippingUnpackPackage(
        val unpackPackage: Boolean,
        val isManualInput: Boolean
    )
}
