package ru.dalvoza.domain.order.employee

import javax.inject.Provider
import ru.dalvoza.domain.common.CommonDataSource

/**
 * Provides DeviceSupportsPelneLin, built from the current CommonDataSource, not an EmployeeCommon
 * type.
 */
class EmployeeCommonFactory (
    private val commonDataSource: Provider<CommonDataSource>,
): Provider<DeviceSupportsPelneLin> {

    override fun get(): DeviceSupportsPelneLin {
        return DeviceSupportsPelneLin(
            commonDataSource.get()
        )
    }
}
