package ru.dalvoza.domain.auth

import javax.inject.Provider as a_2
import dagger.internal.Factory as c_2
import dagger.internal.Provider as g_2

/**
 * Each get() builds a new UserUseCase with a freshly supplied data source.
 */
class AuthUseCaseFactory(authDataSource: g_2<AuthDataSource>) : c_2<UserUseCase> {
    val authDataSourceProvider: a_2<AuthDataSource>

    init {
        authDataSourceProvider = authDataSource
    }

    override fun get(): UserUseCase = UserUseCase(authDataSourceProvider.get())

    companion object {
        @JvmStatic
        fun create(authDataSource: g_2<AuthDataSource>): AuthUseCaseFactory {
            return AuthUseCaseFactory(authDataSource)
        }
    }
}
