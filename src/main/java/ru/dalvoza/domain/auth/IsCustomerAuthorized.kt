/*
 * Dagger factory for AuthStateObservable: each get builds a new observable from the data source
 * the provider gives at that moment, and create is the static way to build the factory.
 */
package ru.dalvoza.domain.auth

import javax.inject.Provider
import dagger.internal.Factory

class IsCustomerAuthorized(
    authDataSource: Provider<AuthDataSource>
) : Factory<AuthStateObservable> {
    val authDataSource: Provider<AuthDataSource> = authDataSource

    override fun get() = AuthStateObservable(authDataSource.get())

    companion object {
        @JvmStatic
        fun create(authDataSource: Provider<AuthDataSource>): IsCustomerAuthorized {
            return IsCustomerAuthorized(authDataSource)
        }
    }
}
