/*
 * Copies the current client, customer, employee and region identifiers into the crash reporter as
 * custom keys. execute returns a Completable that, when subscribed, runs the four steps one after
 * another on the IO dispatcher, each awaiting its Rx source before the next starts. The customer
 * and employee keys become empty strings when that side is signed out. Lookup failures in those
 * steps and in the region step are logged and leave that key unchanged.
 */
package ru.dalvoza.device.registration.domain

import crashreporting.CrashReporter
import io.reactivex.Completable
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxCompletable
import logging.Logger2
import ru.dalvoza.core.rx.RxDispatchers
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.auth.AuthStateObservable
import ru.dalvoza.domain.auth.RegionNotSelectException
import ru.dalvoza.domain.auth.UserUseCase
import ru.dalvoza.domain.auth.employee.EmployeeAuthWrapper
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import ru.dalvoza.domain.registration.employee.GetEmployeeDeviceRegistration
import app.profile.ProfileDetails

public class RefreshIdentifiersInCrashReporter(
        private val dispatchers: RxHolder,
        private val crashReporter: CrashReporter,

        private val getDalvozaDeviceId: GetEmployeeDeviceRegistration,

        private val isEmployeeAuthorized: EmployeeAuthWrapper,
        private val employeeProfileDataSource: ProfileDataSource,

        private val isCustomerAuthorized: AuthStateObservable,

        private val getSavedUser: ProfileDetails,
        private val getRegion: UserUseCase
) : androidx.datastore.preferences.protobuf.f_2(0) {

    public fun execute(): Completable {
        // The steps run in this order. The client step alone has no catch, so an error there fails
        // the Completable and skips the remaining keys.
        return rxCompletable(RxDispatchers.ioDispatcher) {
            maybeSetClientId()
            maybeSetCustomerId()
            maybeSetEmployeeId()
            maybeSetRegionId()
        }
    }

    private suspend fun maybeSetClientId() {
        val clientId = getDalvozaDeviceId.getDeviceToken().await()
        crashReporter.setCustomKey("client_id", clientId)
    }

    private suspend fun maybeSetCustomerId() {
        val authorized = isCustomerAuthorized.observeAuthorized().await()
        if (!authorized) {
            // The blank value overwrites any id that an earlier run set.
            crashReporter.setCustomKey("customer_id", "")
            return
        }
        try {
            // A null user or null id ends up as an empty key through orEmpty.
            val customerId = getSavedUser.userDataSource.getUser().await()?.id.orEmpty()
            crashReporter.setCustomKey("customer_id", customerId)
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    private suspend fun maybeSetEmployeeId() {
        // Unlike the customer check, this is read synchronously from auth storage.
        val authorized = isEmployeeAuthorized.authStorage.isAuthorized()
        if (!authorized) {
            crashReporter.setCustomKey("employee_id", "")
            return
        }
        try {
            val employeeId = employeeProfileDataSource.loadEmployees().await().id
            crashReporter.setCustomKey("employee_id", employeeId)
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    private suspend fun maybeSetRegionId() {
        try {
            val region = getRegion.getUser().await()
            crashReporter.setCustomKey("region_id", region.id)
        }
        catch (e: RegionNotSelectException){
            // No selected region is treated as a normal state rather than an error, so the key is
            // blanked without logging.
            crashReporter.setCustomKey("region_id", "")
        }
        catch (e: Exception){
            Logger2.logException(e)
        }
    }
}
