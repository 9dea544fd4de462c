package ru.dalvoza.domain.auth

import delivery.DeliveryInfo

import io.reactivex.Single

import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle

import ru.dalvoza.core.rx.RxDispatchers
import ru.dalvoza.core.rx.RxHolder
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
    /**
     * Exchanges the phone code for a token on the IO dispatcher, then runs the same login steps as
     * the token overload.
     */
    operator fun invoke(phone: String, code: Int, authMethod: NextTryMethod, deliveryInfo: DeliveryInfo?): Single<DeliveryId> = rxSingle(RxDispatchers.ioDispatcher) {
        val token = authDataSource.confirmCode(phone, code, authMethod).await()
        return@rxSingle processAuth(token, deliveryInfo)
    }

    /**
     * Token login passes no delivery info, so no delivery lookup happens.
     */
    operator fun invoke(token: String): Single<DeliveryId> = rxSingle(RxDispatchers.ioDispatcher) {
        return@rxSingle processAuth(token, null)
    }

    private suspend fun processAuth(token: String, deliveryInfo: DeliveryInfo?): DeliveryId = try {
        authDataSource.updateCompany(token = token, isEmployee = false).await()
        val user = profileDataSource.fetchProfile().await()

        // A profile without an ID aborts the login and triggers the rollback below.
        val customerId = user.id ?: throw IllegalStateException("User ID is null")
        val deliveryId = authCustomerWithToken.authenticate(AuthRequest(customerId, token))
        checkDataSource.setCheckState(CheckState.Authorized(user))

        // Runs only when delivery info was given, and the returned ID does not depend on it.
        deliveryInfo?.also {
            authDataSource.fetchDeliveryInfo(it)
        }

        deliveryId
    } catch (e: Exception) {
        // Any failure rolls the session back before rethrowing
        authDataSource.updateCompany(token = null, isEmployee = false).await()
        cartDataSource.deleteCart().await()
        catalogDataSource.clearCatalog().await()
        // The original error reaches the subscriber after cleanup. A failing cleanup step throws
        // its own error instead.
        throw e
    }
}
