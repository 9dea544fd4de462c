/*
 * Dagger factory that builds a new EmployeeRegionOverride on every get, taking its data source
 * from the injected provider at that moment.
 */
package ru.dalvoza.domain.auth

import javax.inject.Provider
import dagger.internal.Factory

class EmployeeRegionOverrideProvider(
    authDataSource: Provider<AuthDataSource>
) : Factory<EmployeeRegionOverride> {
    val authDataSource: Provider<AuthDataSource> = authDataSource

    override fun get(): EmployeeRegionOverride {
        return EmployeeRegionOverride(authDataSource.get())
    }
}
