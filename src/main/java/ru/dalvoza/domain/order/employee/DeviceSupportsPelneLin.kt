package ru.dalvoza.domain.order.employee

import ru.dalvoza.domain.common.CommonDataSource

/**
 * Whether this device can take card payments through the 2can PelneLin reader: it needs NFC.
 */
class DeviceSupportsPelneLin(
    private val commonDataSource: CommonDataSource,
) {
    fun get(): Boolean = commonDataSource.isNfcAvailable()

    /** The source [get] reads, under the name the payment options culling reads it by. */
    val deviceDataSource: CommonDataSource get() = commonDataSource
}
