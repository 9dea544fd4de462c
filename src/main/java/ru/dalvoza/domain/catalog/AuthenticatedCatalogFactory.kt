package ru.dalvoza.domain.catalog

import ru.dalvoza.domain.auth.AuthDataSource

class AuthenticatedCatalogFactory(
        authDataSource: u8.g_2<AuthDataSource>,
        catalogDataSource: u8.g_2<CatalogDataSource>,
) : u8.c_2<AuthenticatedCatalog> {

    private val authDataSource: P8.a_2<AuthDataSource> = authDataSource
    private val catalogDataSource: P8.a_2<CatalogDataSource> = catalogDataSource

    /**
     * Every get() creates a new AuthenticatedCatalog from freshly resolved auth and catalog
     * providers.
     */
    override fun get() = AuthenticatedCatalog(
            authDataSource.get(),
            catalogDataSource.get(),
    )
}
