/*
 * Confirms sign-in from either a phone code or a ready token, and both paths end in processAuth.
 * Only the code path can pass a link provider.
 */
package ru.dalvoza.domain.auth

import ru.dalvoza.domain.Result2

import lb.LinkOAuthProvider

class ConfirmCustomerAuthCode(
    private val authDataSource: AuthDataSource,
) {

    suspend fun invoke(
        phone: String,
        code: Int,
        authMethod: NextTryMethod2,
        linkOAuthProvider: LinkOAuthProvider? = null,
    ): AuthResult {
        // An Error result is rethrown as its throwable, and a Success passes on only its token.
        return when (val result = authDataSource.fetchFavorites(phone, code, authMethod)) {
            is Result2.Error -> throw result.throwable
            is Result2.Success -> processAuth(result.data.token, linkOAuthProvider)
        }
    }

    suspend fun invoke(token: String): AuthResult {
        return processAuth(token, null)
    }

}
