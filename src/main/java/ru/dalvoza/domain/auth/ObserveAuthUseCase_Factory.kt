package ru.dalvoza.domain.auth

class ObserveAuthUseCase_Factory(
    authDataSource : u8.g_2<AuthDataSource>
) : u8.c_2<ObserveAuthUseCase> {
    val authDataSourceProvider : P8.a_2<AuthDataSource> = authDataSource

    /**
     * Every call builds a new use case with a freshly provided data source.
     */
    override fun get(): ObserveAuthUseCase {
        return ObserveAuthUseCase(authDataSourceProvider.get())
    }
}
