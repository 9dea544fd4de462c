package ru.dalvoza.domain.catalog

/**
 * The catalog store's use case slot: the app graph (app.di5.AppComponentImpl) builds it over the
 * catalog data source and hands it to the catalog store's dependencies (CatalogStoreDependencies,
 * third provider). No caller reads anything from it yet, so it only carries [catalogDataSource].
 */
class AuthWithOrderIdUseCase(
    val catalogDataSource: CatalogDataSource,
)
