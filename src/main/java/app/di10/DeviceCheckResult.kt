/*
 * Device security verdict paired with the failed check parameters, kept in insertion order.
 */
package app.di10

import java.util.LinkedHashMap

internal data class DeviceCheckResult(
    val isSecure: Boolean,
    val notSuccessParams: LinkedHashMap<String, Any>
)
