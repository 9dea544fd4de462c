package ru.dalvoza.domain.auth.employee.seller

import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxMaybe
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import app.shops.ShopsDataSource
import usecase.ReactiveUseCase

class GetEmployeeShopRegion(
    private val dispatchers: RxHolder,
    private val employeeProfileDataSource: ProfileDataSource,
    private val employeeShopsDataSource: ShopsDataSource,
    private val customerAuthDataSource: AuthDataSource
) : ReactiveUseCase<NoParams>() {
    /**
     * Runs on the io dispatcher. It completes empty when the employee has no shop; otherwise it
     * emits the region of the shop's regionId (empty too when the shop has no region).
     */
    override fun execute(params: NoParams) = rxMaybe(dispatchers.io) {
        val employee = employeeProfileDataSource.loadEmployees().await()
        if (employee.currentShopId == null) {
            null
        } else {
            val shop = employeeShopsDataSource.getShop(employee.currentShopId).await() as ru.dalvoza.domain.shop.Shop
            shop.regionId?.let { regionId -> customerAuthDataSource.getCompanySingle(regionId).await() }
        }
    }
}
