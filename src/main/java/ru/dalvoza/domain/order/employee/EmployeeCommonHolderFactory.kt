/*
 * Builds a new EmployeeCommonHolder on each get(), wrapping the CommonDataSource the injected
 * Provider returns at that call.
 */
package ru.dalvoza.domain.order.employee

import javax.inject.Provider
import ru.dalvoza.domain.common.CommonDataSource

class EmployeeCommonHolderFactory (
    private val commonDataSource: Provider<CommonDataSource>,
): Provider<EmployeeCommonHolder> {
    override fun get(): EmployeeCommonHolder {
        return EmployeeCommonHolder(
            commonDataSource.get()
        )
    }
}
