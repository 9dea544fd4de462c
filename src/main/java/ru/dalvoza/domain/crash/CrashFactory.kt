/*
 * Builds a ReportSupportCase under Dagger's Factory contract from eight providers, one for each
 * constructor argument. Each get call asks every provider for its value at that moment, so whether
 * the dependencies are shared or fresh depends on how those providers are bound. Each constructor
 * parameter is passed to the argument with the same name, and names that differ from their
 * provider's type are kept as they stand.
 */
package ru.dalvoza.domain.crash

import dagger.internal.Factory
import javax.inject.Provider
import app.profile.ProfileDetails
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.auth.AuthStateObservable
import ru.dalvoza.domain.auth.UserUseCase
import ru.dalvoza.domain.auth.employee.EmployeeAuthWrapper
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import ru.dalvoza.domain.registration.employee.GetEmployeeDeviceRegistration

class CrashFactory(
    private val dispatchers: Provider<RxHolder>,
    private val commonDataSource: Provider<CommonDataSource>,
    private val getDalvozaDeviceId: Provider<GetEmployeeDeviceRegistration>,
    private val isEmployeeAuthorized: Provider<EmployeeAuthWrapper>,
    private val employeeProfileDataSource: Provider<ProfileDataSource>,
    private val isCustomerAuthorized: Provider<AuthStateObservable>,
    private val getSavedUser: Provider<ProfileDetails>,
    private val getRegion: Provider<UserUseCase>,
) : Factory<ReportSupportCase> {
    override fun get(): ReportSupportCase {
        // Named arguments tie each provider to its parameter by name, so reordering
        // ReportSupportCase's parameters does not change the mapping.
        return ReportSupportCase(
            dispatchers = dispatchers.get(),
            commonDataSource = commonDataSource.get(),
            getDalvozaDeviceId = getDalvozaDeviceId.get(),
            isEmployeeAuthorized = isEmployeeAuthorized.get(),
            employeeProfileDataSource = employeeProfileDataSource.get(),
            isCustomerAuthorized = isCustomerAuthorized.get(),
            getSavedUser = getSavedUser.get(),
            getRegion = getRegion.get(),
        )
    }
}
