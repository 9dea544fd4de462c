package ru.dalvoza.domain.auth

import io.reactivex.Completable
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxCompletable
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.check.CheckDataSource
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.profile.ProfileRepository2
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource

/**
 * Signs the customer out: ends the session on the server, then clears what the app keeps for the
 * customer (cart or check as [ClearCartStrategy] says, cached catalog, profile, the device's push
 * binding and the local session). A failed server logout fails the whole call before anything
 * local is cleared.
 */
class CustomerLogout(
    private val schedulerProvider: RxHolder,
    private val commonDataSource: CommonDataSource,
    private val authDataSource: AuthDataSource,
    private val cartDataSource: CartDataSource,
    private val catalogDataSource: CatalogDataSource,
    private val deviceRegistrationDataSource: DeviceRegistrationDataSource,
    private val checkDataSource: CheckDataSource,
    private val profileDataSource: ProfileRepository2,
) {
    /** What to do with the goods the customer collected: clear the check and cart, or keep them. */
    enum class ClearCartStrategy {
        CHECK,
        NOTHING,
    }

    fun logout(clearCartStrategy: ClearCartStrategy): Completable = rxCompletable(schedulerProvider.ioDispatcher) {
        val result = authDataSource.logout()
        if (result is Result2.Error) throw result.throwable
        clearCart(clearCartStrategy).await()
        catalogDataSource.clearCatalog().await()
        profileDataSource.logout().await()
        deviceRegistrationDataSource.unregisterDevice(null).await()
        commonDataSource.clearSession()
    }

    fun execute(clearCartStrategy: ClearCartStrategy): Completable = logout(clearCartStrategy)

    operator fun invoke(clearCartStrategy: ClearCartStrategy): Completable = logout(clearCartStrategy)

    fun clearCart(clearCartStrategy: ClearCartStrategy): Completable = when (clearCartStrategy) {
        ClearCartStrategy.CHECK -> Completable.fromAction {
            checkDataSource.clear()
            cartDataSource.clearCart()
        }
        ClearCartStrategy.NOTHING -> Completable.complete()
    }
}
