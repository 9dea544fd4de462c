/*
 * Builds a new EmployeeCommonUseCase on every get(), taking the CommonDataSource the injected
 * Provider returns at that call.
 */
package ru.dalvoza.domain.order.employee

import javax.inject.Provider
import ru.dalvoza.domain.common.CommonDataSource

class EmployeeCommonUseCaseFactory (
    private val commonDataSource: Provider<CommonDataSource>,
): Provider<EmployeeCommonUseCase> {

    override fun get(): EmployeeCommonUseCase {
        return EmployeeCommonUseCase(
            commonDataSource.get(),
        )
    }
}
