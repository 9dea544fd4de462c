/*
 * Dagger factory for SetCustomerRegion, fed by the auth data source, the GetEmployeeShopRegion use
 * case and the employee region override. Each get() resolves all three providers and builds a new
 * use case from their values.
 */
package ru.dalvoza.domain.auth.employee.seller

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.EmployeeRegionOverrideProvider
import ru.dalvoza.domain.auth.EmployeeRegionOverride as IsEmployeeRegionOverriden
import dagger.internal.Provider as DaggerProvider

class SetCustomerRegionFactory(
    customerAuthDataSource: DaggerProvider<AuthDataSource>,
    getEmployeeShopRegion: DaggerProvider<GetEmployeeShopRegion>,
    isEmployeeRegionOverriden: EmployeeRegionOverrideProvider
) : Factory<SetCustomerRegion> {
    @JvmField
    val customerAuthDataSource: Provider<AuthDataSource> = customerAuthDataSource

    @JvmField
    val getEmployeeShopRegion: Provider<GetEmployeeShopRegion> = getEmployeeShopRegion

    /**
     * The override provider is taken as it is, not wrapped, and read as a plain Provider of the
     * override value.
     */
    @JvmField
    val isEmployeeRegionOverriden: Provider<IsEmployeeRegionOverriden> = isEmployeeRegionOverriden

    override fun get(): SetCustomerRegion {
        return SetCustomerRegion(
            customerAuthDataSource = customerAuthDataSource.get(),
            getEmployeeShopRegion = getEmployeeShopRegion.get(),
            isEmployeeRegionOverriden = isEmployeeRegionOverriden.get()
        )
    }
}
