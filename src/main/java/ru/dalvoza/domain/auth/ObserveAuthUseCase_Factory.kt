/*
 * Creates a new ObserveAuthUseCase on every get(), resolving the AuthDataSource provider at that
 * moment.
 */
package ru.dalvoza.domain.auth

class ObserveAuthUseCase_Factory(
    authDataSource : dagger.internal.Provider<AuthDataSource>
) : dagger.internal.Factory<ObserveAuthUseCase> {
    val authDataSourceProvider : javax.inject.Provider<AuthDataSource> = authDataSource

    override fun get(): ObserveAuthUseCase {
        return ObserveAuthUseCase(authDataSourceProvider.get())
    }
}
