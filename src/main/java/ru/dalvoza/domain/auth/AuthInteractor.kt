package ru.dalvoza.domain.auth

import ru.dalvoza.domain.catalog.CatalogDataSource

/** The customer's session over the catalog whose favourite marks it flushes ([repository]). */
class AuthInteractor(val repository: CatalogDataSource)
