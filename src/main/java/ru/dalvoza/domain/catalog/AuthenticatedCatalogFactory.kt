/*
 * Builds an AuthenticatedCatalog from two injected providers, and resolves both of them each time
 * get() is called.
 */
package ru.dalvoza.domain.catalog

import ru.dalvoza.domain.auth.AuthDataSource

class AuthenticatedCatalogFactory(
        authDataSource: dagger.internal.Provider<AuthDataSource>,
        catalogDataSource: dagger.internal.Provider<CatalogDataSource>,
) : dagger.internal.Factory<AuthenticatedCatalog> {

    /**
     * Each provider arrives as dagger.internal.Provider and is kept under its
     * javax.inject.Provider supertype.
     */
    private val authDataSource: javax.inject.Provider<AuthDataSource> = authDataSource
    private val catalogDataSource: javax.inject.Provider<CatalogDataSource> = catalogDataSource

    override fun get() = AuthenticatedCatalog(
            authDataSource.get(),
            catalogDataSource.get(),
    )
}
