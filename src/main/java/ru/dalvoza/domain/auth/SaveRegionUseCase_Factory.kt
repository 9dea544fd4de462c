/*
 * Creates a new SaveRegionUseCase on every get(), resolving the AuthDataSource provider at that
 * call rather than when the factory is built.
 */
package ru.dalvoza.domain.auth

class SaveRegionUseCase_Factory (
    authDataSource : dagger.internal.Provider<AuthDataSource>,
) : dagger.internal.Factory<SaveRegionUseCase> {
    val authDataSourceProvider : javax.inject.Provider<AuthDataSource> = authDataSource

    override fun get(): SaveRegionUseCase {
        return SaveRegionUseCase(authDataSourceProvider.get())
    }
}
