package ru.dalvoza.domain.auth

import P8.a_2
import u8.c_2
import u8.g_2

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
