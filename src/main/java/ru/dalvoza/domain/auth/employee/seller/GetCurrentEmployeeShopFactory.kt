/*
 * Dagger factory that creates a new GetCurrentEmployeeShop on each get(), passing the profile and
 * shops data sources from their providers in constructor order.
 */
package ru.dalvoza.domain.auth.employee.seller

import dagger.internal.Factory
import dagger.internal.Provider
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import app.shops.ShopsDataSource

class GetCurrentEmployeeShopFactory(
    private val employeeProfileDataSource: Provider<ProfileDataSource>,
    private val employeeShopsDataSource: Provider<ShopsDataSource>
) : Factory<GetCurrentEmployeeShop> {

    override fun get() = GetCurrentEmployeeShop(
        employeeProfileDataSource.get(),
        employeeShopsDataSource.get()
    )

}
