/*
 * Loads the current employee and then, through flatMap, the shop matching that employee's
 * currentShopId.
 */
package ru.dalvoza.domain.auth.employee.seller

import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import app.shops.ShopsDataSource
import usecase.ReactiveUseCase

class GetCurrentEmployeeShop(
    private val employeeProfileDataSource: ProfileDataSource,
    private val employeeShopsDataSource: ShopsDataSource
) : ReactiveUseCase<NoParams>() {
    override fun execute(params: NoParams) = employeeProfileDataSource.loadEmployees()
        .flatMap {
            // A null currentShopId throws inside the flatMap mapper, so the stream fails with
            // RuntimeException and getShop is not called.
            employeeShopsDataSource.getShop(
                it.currentShopId ?: throw RuntimeException("Employee shop not set!")
            )
        }
}
