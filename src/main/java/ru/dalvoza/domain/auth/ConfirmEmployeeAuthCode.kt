package ru.dalvoza.domain.auth

import delivery.DeliveryInfo
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import ru.dalvoza.core.rx.RxDispatchers
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource
import ru.dalvoza.domain.auth.employee.seller.SetCustomerRegion

/**
 * Signs an employee or a seller in: the phone code is exchanged for a session key, the key is kept
 * as the employee session, and for a seller the shop's region becomes the customer region.
 */
class ConfirmEmployeeAuthCode(
    internal val authDataSource: EmployeeAuthDataSource,
    private val setCustomerRegion: SetCustomerRegion,
) {

    operator fun invoke(
        phone: String,
        code: Int,
        authMethod: NextTryMethod,
        deliveryInfo: DeliveryInfo?,
        isSeller: Boolean,
    ): Single<DeliveryId> = rxSingle(RxDispatchers.ioDispatcher) {
        when (val result = authDataSource.confirmCode(phone, code, authMethod)) {
            is Result2.Error -> throw result.throwable
            is Result2.Success -> {
                processAuth(result.data.key, deliveryInfo, isSeller)
                result.data
            }
        }
    }

    /** Signs in with a ready session key; the session's user comes from the refreshed auth. */
    operator fun invoke(token: String, isSeller: Boolean): Single<DeliveryId> = rxSingle(RxDispatchers.ioDispatcher) {
        processAuth(token, null, isSeller)
        when (val result = authDataSource.refreshAuth()) {
            is Result2.Error -> throw result.throwable
            is Result2.Success -> result.data
        }
    }

    internal suspend fun processAuth(token: String, deliveryInfo: DeliveryInfo?, isSeller: Boolean) {
        // The employee's sign-in tells the auth-state listeners (the customer flow passes false).
        authDataSource.updateCompany(token, true).await()
        if (isSeller) {
            setCustomerRegion.execute(NoParams).await()
        }
    }
}
