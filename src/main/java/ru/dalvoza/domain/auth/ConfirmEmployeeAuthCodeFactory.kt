/*
 * Lets the dependency graph build the employee sign-in use case on demand, from the two providers
 * it is given.
 */
package ru.dalvoza.domain.auth

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource
import ru.dalvoza.domain.auth.employee.seller.SetCustomerRegion

/** Builds a new [ConfirmEmployeeAuthCode] on each get(), asking both providers again. */
class ConfirmEmployeeAuthCodeFactory(
    private val authDataSource: Provider<EmployeeAuthDataSource>,
    private val setCustomerRegion: Provider<SetCustomerRegion>,
) : Factory<ConfirmEmployeeAuthCode> {

    /**
     * The auth source is asked for before the region setter.
     */
    override fun get(): ConfirmEmployeeAuthCode =
        ConfirmEmployeeAuthCode(authDataSource.get(), setCustomerRegion.get())
}
