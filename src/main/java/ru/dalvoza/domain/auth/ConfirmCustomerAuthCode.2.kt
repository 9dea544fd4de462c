/*
 * Completes a customer login on the IO dispatcher and gives back a DeliveryId. A token comes
 * either from confirming a phone code or directly from the caller, and both paths end in
 * processAuth. processAuth stores the token, loads the profile, authenticates with the customer ID
 * and token, and then marks the check state authorized. If any of these steps throws, the token is
 * cleared and the cart and catalog are wiped, and the exception reaches the subscriber as the
 * Single's error.
 */
package ru.dalvoza.domain.auth

import delivery.DeliveryInfo

import io.reactivex.Single

import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle

import ru.dalvoza.core.rx.RxDispatchers
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.check.CheckDataSource
import ru.dalvoza.domain.check.CheckState
import ru.dalvoza.domain.profile.ProfileRepository2

class ConfirmCustomerAuthCode(
    val dispatchers: RxHolder,
    private val authDataSource: AuthDataSource,
    private val profileDataSource: ProfileRepository2,
    private val authCustomerWithToken: AuthCustomerWithToken,
    private val checkDataSource: CheckDataSource,
    private val cartDataSource: CartDataSource,
    private val catalogDataSource: CatalogDataSource,
) {
    operator fun invoke(phone: String, code: Int, authMethod: NextTryMethod, deliveryInfo: DeliveryInfo?): Single<DeliveryId> = rxSingle(RxDispatchers.ioDispatcher) {
        // A Result2.Error is rethrown inside rxSingle, so it arrives as onError; on success only
        // the key is kept.
        val token = when (val result = authDataSource.confirmCode(phone, code, authMethod)) {
            is Result2.Error -> throw result.throwable
            is Result2.Success -> result.data.key
        }
        return@rxSingle processAuth(token, deliveryInfo)
    }

    /**
     * Skips the code check and passes null for deliveryInfo.
     */
    operator fun invoke(token: String): Single<DeliveryId> = rxSingle(RxDispatchers.ioDispatcher) {
        return@rxSingle processAuth(token, null)
    }

    private suspend fun processAuth(token: String, deliveryInfo: DeliveryInfo?): DeliveryId = try {
        // Each await makes a step finish before the next one starts, so the profile is fetched
        // only after the token has been stored.
        authDataSource.updateCompany(token = token, notifyLogin = false).await()
        val user = profileDataSource.fetchProfile().await()

        // A profile without an ID aborts the login and triggers the rollback below. The outside
        // sign-in (deliveryInfo) is not linked: the back end's client has no such call.
        val customerId = user.id.ifEmpty { throw IllegalStateException("User ID is null") }
        val deliveryId = authCustomerWithToken.authenticate(AuthRequest(customerId, token))
        // This is reached only after authenticate returns, so a failed authentication never sets
        // the Authorized state.
        checkDataSource.setCheckState(CheckState.Authorized(user))

        deliveryId
    } catch (e: Exception) {
        // Any failure rolls the session back before rethrowing
        authDataSource.updateCompany(token = null, notifyLogin = false).await()
        // If a rollback call throws, its exception replaces e and the clears after it do not run.
        cartDataSource.deleteCart().await()
        catalogDataSource.clearCatalog().await()
        throw e
    }
}
