package ru.dalvoza.domain.auth

import appinfo.ApplicationInfo
import kotlinx.coroutines.rx2.await
import ru.dalvoza.domain.check.CheckDataSource
import ru.dalvoza.domain.profile.ProfileRepository2

/**
 * Finishes a customer's sign-in with a session already checked by the back end: the token is
 * saved and announced, and the customer's id remembered. The back-end data sources offer no way
 * to move the local cart or favorites into the account, so [userDataReducer] is only kept for
 * the graph's wiring.
 */
class AuthCustomerWithToken(
    private val applicationInfo: ApplicationInfo,
    private val authDataSource: AuthDataSource,
    private val userDataReducer: UserDataReducer,
    private val profileDataSource: ProfileRepository2,
    private val checkDataSource: CheckDataSource,
) {

    suspend fun authenticate(request: AuthRequest): AuthResult {
        authDataSource.updateCompany(request.token, true).await()
        profileDataSource.setUserId(request.userId)
        return AuthResult(request.userId, request.token)
    }
}
