/*
 * Checks at subscription time whether the employee is logged in. It then asks the registration
 * data source whether registration is bound, and runs loadAdvertisingSettings only when it is not.
 * Every other path completes without doing any work.
 */
package ru.dalvoza.domain.registration.employee

import io.reactivex.Completable
import io.reactivex.Single
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.UseCase
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource

class BindUserNotificationsIfNeed(
    val authDataSource: EmployeeAuthDataSource,
    val employeeDeviceRegistrationDataSource: EmployeeDeviceRegistrationDataSource
) : UseCase<NoParams>() {

    override fun execute(params: NoParams): Completable {
        return bindUserNotifications(params)
    }

    // Binds only for a logged-in user whose registration has not been sent yet.
    fun bindUserNotifications(
        params: NoParams,
    ): Completable = Single.fromCallable { authDataSource.isLoggedIn() }.flatMapCompletable { isLoggedIn ->
        if (isLoggedIn) {
            // This step is reached only when the user is logged in. The bound check is a second
            // asynchronous step, so nothing is loaded until both answers are known.
            employeeDeviceRegistrationDataSource.isRegistrationBound().flatMapCompletable { isSent ->
                if (!isSent) {
                    employeeDeviceRegistrationDataSource.loadAdvertisingSettings()
                } else {
                    Completable.complete()
                }
            }
        } else {
            Completable.complete()
        }
    }
}
