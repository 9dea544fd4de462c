/*
 * Dagger factory that creates a new UserUseCase on each get call, using whatever AuthDataSource
 * its stored provider returns at that moment.
 */
package ru.dalvoza.domain.auth

import javax.inject.Provider
import dagger.internal.Factory
import dagger.internal.Provider as DaggerProvider

class AuthUseCaseFactory(authDataSource: DaggerProvider<AuthDataSource>) : Factory<UserUseCase> {
    val authDataSourceProvider: Provider<AuthDataSource>

    init {
        authDataSourceProvider = authDataSource
    }

    override fun get(): UserUseCase = UserUseCase(authDataSourceProvider.get())

    companion object {
        // JvmStatic lets Java callers reach create without the Companion qualifier.
        @JvmStatic
        fun create(authDataSource: DaggerProvider<AuthDataSource>): AuthUseCaseFactory {
            return AuthUseCaseFactory(authDataSource)
        }
    }
}
