package ru.dalvoza.domain.auth

import oauth.OAuthProvider
import ru.dalvoza.domain.DataResult

internal suspend fun ConfirmEmployeeAuthCode.confirmEmployeeAuthCodeInvoke1(phone: String, code: Int, authMethod: NextTryMethod, linkOAuthProvider: OAuthProvider?, isSeller: Boolean): DeliveryId = authDataSource.fetchFavorites(phone, code, authMethod)
        .run {
            // A failed fetch rethrows its throwable to the caller; only success passes its token
            // on to processAuth.
            when (this) {
                is DataResult.Success -> this@confirmEmployeeAuthCodeInvoke1.processAuth(data.token, linkOAuthProvider, isSeller)
                is DataResult.Error -> throw throwable
            }
        }
