/*
 * Holds an auth data source and a catalog data source, and declares no members.
 */
package ru.dalvoza.domain.catalog

import ru.dalvoza.domain.auth.AuthDataSource

class AuthenticatedCatalog(
        private val authDataSource: AuthDataSource,
        private val catalogDataSource: CatalogDataSource,
)
