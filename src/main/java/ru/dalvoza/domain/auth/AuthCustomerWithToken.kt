package ru.dalvoza.domain.auth

import ru.dalvoza.domain.check.CheckDataSource
import ru.dalvoza.domain.check.CheckState
import ru.dalvoza.domain.profile.ProfileRepository2

import kotlinx.coroutines.rx2.await

import appinfo.ApplicationInfo2
import oa.needsDataRestore
import oa.needsProfileSync

class AuthCustomerWithToken(
    private val applicationInfo: ApplicationInfo2,
    private val authDataSource: AuthDataSource,
    private val userDataReducer: UserDataReducer,
    private val profileDataSource: ProfileRepository2,
    private val checkDataSource: CheckDataSource,
) {

    suspend fun invoke(payload: AuthPayload): AuthResult {
        val userId = payload.userId
        val token = payload.token
        // Called with false before the restore and profile steps and with true only after them;
        // any failure throws before the second call.
        authDataSource.updateCompany(token, false).await()

        // Favorites are sent before the cart is restored, and the cart step's result becomes the
        // AuthResult.
        val result = if (applicationInfo.needsDataRestore()) {
            val restoreFavorites = userDataReducer.favoritesSource.getLocalFavoritesSingle()
                .flatMapCompletable { userDataReducer.sendLocalFavorites(it) }
                .doOnComplete { userDataReducer.saveFavoritesToSetting() }

            val restoreCart = userDataReducer.cartSource.getCartSingle(true, false, false)
                .map { (it, body) -> userDataReducer.restoreCartMapper(it = it, requestBody = body) }
                .flatMap { userDataReducer.restoreCartHandler(newUserId = userId).apply(it) }

            restoreFavorites.andThen(restoreCart).await()
        } else {
            // Without restore, the result carries the payload's user id and false.
            AuthResult(userId, false)
        }

        if (applicationInfo.needsProfileSync()) {
            val profile = profileDataSource.fetchProfile().await()
            // Throws if the fetched profile is null.
            checkDataSource.setCheckState(CheckState.Authorized(profile!!))
        }

        authDataSource.updateCompany(token, true).await()

        // The stored id comes from the result, which may differ from the payload id after cart
        // restore.
        profileDataSource.setUserId(result.userId)
        return result

    }

}
