/*
 * Dagger factory giving each get a new EmployeeAuthWrapper around the provider's data source.
 */
package ru.dalvoza.domain.auth.employee

import javax.inject.Provider
import ru.dalvoza.di.DiComponent.EmployeeAuthProvider
import dagger.internal.Factory

class EmployeeAuthWrapperFactory(
    authDataSource: EmployeeAuthProvider
) : Factory<EmployeeAuthWrapper> {
    val authDataSourceProvider: Provider<EmployeeAuthDataSource>

    init {
        // Only the Provider type is checked here; a wrong element type fails later, in get.
        @Suppress("UNCHECKED_CAST")
        authDataSourceProvider = authDataSource as Provider<EmployeeAuthDataSource>
    }

    override fun get(): EmployeeAuthWrapper =
        EmployeeAuthWrapper(authDataSourceProvider.get())
}
