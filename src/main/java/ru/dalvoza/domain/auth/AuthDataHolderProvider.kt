package ru.dalvoza.domain.auth

import javax.inject.Provider as a_2
import dagger.internal.Factory as c_2
import dagger.internal.Provider as g_2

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
