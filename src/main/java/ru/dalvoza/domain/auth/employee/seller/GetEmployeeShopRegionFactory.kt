/*
 * Dagger factory for the GetEmployeeShopRegion use case. It holds providers for the Rx holder, the
 * employee profile and shops data sources and the auth data source, and each get() resolves all
 * four and passes them by name to a new use case.
 */
package ru.dalvoza.domain.auth.employee.seller

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import app.shops.ShopsDataSource
import dagger.internal.Provider as DaggerProvider

class GetEmployeeShopRegionFactory(
    dispatchers: DaggerProvider<RxHolder>,
    employeeProfileDataSource: DaggerProvider<ProfileDataSource>,
    employeeShopsDataSource: DaggerProvider<ShopsDataSource>,
    customerAuthDataSource: DaggerProvider<AuthDataSource>
) : Factory<GetEmployeeShopRegion> {
    @JvmField
    val dispatchers: Provider<RxHolder> = dispatchers

    @JvmField
    val employeeProfileDataSource: Provider<ProfileDataSource> = employeeProfileDataSource

    @JvmField
    val employeeShopsDataSource: Provider<ShopsDataSource> = employeeShopsDataSource

    @JvmField
    val customerAuthDataSource: Provider<AuthDataSource> = customerAuthDataSource

    /**
     * Every call resolves each provider again, so whether instances are shared between use cases
     * depends on how those bindings are scoped, not on this factory.
     */
    override fun get(): GetEmployeeShopRegion {
        return GetEmployeeShopRegion(
            dispatchers = dispatchers.get(),
            employeeProfileDataSource = employeeProfileDataSource.get(),
            employeeShopsDataSource = employeeShopsDataSource.get(),
            customerAuthDataSource = customerAuthDataSource.get()
        )
    }
}
