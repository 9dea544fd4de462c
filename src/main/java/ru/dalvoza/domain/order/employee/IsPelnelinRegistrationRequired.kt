/*
 * Returns a Single, run on RxHolder's I/O dispatcher, that emits true when offline, when the
 * employee profile yields no username, when that username's access code is null or blank, or when
 * a step throws; false only when a non-blank code is found.
 */
package ru.dalvoza.domain.order.employee

import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import logging.Logger2
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.profile.employee.EmployeeProfileLoader

class IsPelnelinRegistrationRequired(
    private val maybeRegisterTwoCanUser: EmployeeProfileLoader,
    private val getPelnelinAccessCode: EmployeeDeliveryTracker,
    private val is2CanPelneLinAppInstalled: EmployeeCommonHolder,
    private val logger: Logger2,
    private val dispatchers: RxHolder,
) {

    operator fun invoke(): Single<Boolean> {
       // rxSingle is cold, so each subscription reruns the whole check.
       return rxSingle(dispatchers.ioDispatcher) {
            if (!is2CanPelneLinAppInstalled.commonDataSource.isOnline()) return@rxSingle true

            return@rxSingle try {
                val credentials = maybeRegisterTwoCanUser
                    .loadEmployeeProfile().await()
                val username = credentials.orElse(null)?.username
                // Without credentials there is no login to look the access code up by.
                username == null || getPelnelinAccessCode.deliveryDataSource.getPelnelinAccessCode(username).isNullOrBlank()
            } catch (e: Exception) {
                // Errors from await or the data sources are logged and treated as registration
                // required.
                logger.logError(e)
                true
            }
        }
    }
}
