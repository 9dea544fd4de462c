/*
 * Reports a throwable to the common data source under a freshly generated identifier, attaching
 * device, customer, employee and region ids when they are available, and emits that identifier
 * through an RxJava Single run on the IO dispatcher.
 */
package ru.dalvoza.domain.crash

import io.reactivex.Single

import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle

import kotlin.random.Random

import ru.dalvoza.domain.auth.AuthStateObservable
import ru.dalvoza.domain.auth.UserUseCase
import ru.dalvoza.domain.auth.employee.EmployeeAuthWrapper
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import ru.dalvoza.domain.registration.employee.GetEmployeeDeviceRegistration
import ru.dalvoza.core.rx.RxHolder

import app.profile.ProfileDetails as GetSavedUser

class ReportSupportCase(
    val dispatchers: RxHolder,
    val commonDataSource: CommonDataSource,
    val getDalvozaDeviceId: GetEmployeeDeviceRegistration,
    val isEmployeeAuthorized: EmployeeAuthWrapper,
    val employeeProfileDataSource: ProfileDataSource,
    val isCustomerAuthorized: AuthStateObservable,
    val getSavedUser: GetSavedUser,
    val getRegion: UserUseCase
) {

    operator fun invoke(e: Throwable): Single<String> =
        rxSingle(dispatchers.ioDispatcher) {
            // A failure while loading the config fails the whole Single before anything is logged.
            val config = commonDataSource.loadCheck().await()
            val identifierLength = config.identifierLength
            val random = Random(System.nanoTime())
            // Draws identifierLength characters from the configured alphabet, so a length of 8
            // gives an 8-character string and a length of 0 gives an empty one.
            val identifier = (1..identifierLength).map {
                config.identifierAlphabet.random(random)
            }.joinToString(separator = "")

            val deviceId = getDalvozaDeviceId.getDeviceToken().await()
            // A blank device token is reported as null.
            val dalvozaDeviceId = deviceId.takeIf { it.isNotBlank() }

            val customerId = run customerId@{
                // Only an authorized customer is looked up; an error while reading the current
                // user yields null, while an error from the authorization check itself fails the
                // Single.
                if (!isCustomerAuthorized.observeAuthorized().await()) return@customerId null
                runCatching { getSavedUser.userDataSource.getCurrentUser()?.id }.getOrNull()
            }

            val employeeId = run employeeId@{
                // Employees follow the same pattern: when not authorized, or when the profile load
                // fails, the id stays null.
                if (!isEmployeeAuthorized.authDataSource.isAuthorized()) return@employeeId null
                runCatching { employeeProfileDataSource.loadEmployees().await() }
                    .map { it.id }
                    .getOrNull()
            }

            val regionId = runCatching { getRegion.getUser().await().id }.getOrNull()

            commonDataSource.logError(
                identifier,
                e,
                ReportParams(
                    dalvozaDeviceId = dalvozaDeviceId,
                    customerId = customerId,
                    employeeId = employeeId,
                    regionId = regionId
                )
            )
            return@rxSingle identifier
        }
}
