package ru.dalvoza.domain.auth

import P8.a_2
import u8.c_2
import u8.g_2

class AuthDataHolderProvider(
    authDataSource: g_2<AuthDataSource>,
) : c_2<AuthDataHolder> {

    private val authDataSource: a_2<AuthDataSource> = authDataSource

    /**
     * Creates a new holder on every call, fetching the source from the wrapper each time.
     */
    override fun get(): AuthDataHolder {
        return AuthDataHolder(authDataSource.get())
    }

}
