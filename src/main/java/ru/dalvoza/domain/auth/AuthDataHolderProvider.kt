/*
 * Dagger factory that builds a new AuthDataHolder on every get(), taking the AuthDataSource from
 * its provider at that moment.
 */
package ru.dalvoza.domain.auth

import javax.inject.Provider
import dagger.internal.Factory
import dagger.internal.Provider as DaggerProvider

class AuthDataHolderProvider(
    authDataSource: DaggerProvider<AuthDataSource>,
) : Factory<AuthDataHolder> {

    private val authDataSource: Provider<AuthDataSource> = authDataSource

    override fun get(): AuthDataHolder {
        return AuthDataHolder(authDataSource.get())
    }

}
