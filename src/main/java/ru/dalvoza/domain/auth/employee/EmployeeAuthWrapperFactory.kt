package ru.dalvoza.domain.auth.employee

import javax.inject.Provider as a_2
import ru.dalvoza.di.DiComponent.EmployeeAuthProvider
import dagger.internal.Factory as c_2

class EmployeeAuthWrapperFactory(
    authDataSource: EmployeeAuthProvider
) : c_2<EmployeeAuthWrapper> {
    val authDataSourceProvider: a_2<EmployeeAuthDataSource>

    init {
        @Suppress("UNCHECKED_CAST")
        authDataSourceProvider = authDataSource as a_2<EmployeeAuthDataSource>
    }

    /**
     * Each call wraps a data source newly obtained from the provider.
     */
    override fun get(): EmployeeAuthWrapper =
        EmployeeAuthWrapper(authDataSourceProvider.get())
}
