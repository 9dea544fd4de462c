/*
 * Supplies CatalogUseCase instances built from the seller component's catalog provider, with the
 * type arguments fixed to UseCase.Params and Any.
 */
package ru.dalvoza.domain.catalog

import app.component.SellerComponent
import usecase.UseCase

/**
 * @see CatalogUseCase
 */
class CatalogUseCaseFactory(
        catalogDataSource: SellerComponent.CatalogProvider,
) : dagger.internal.Factory<CatalogUseCase<UseCase.Params, Any>> {

    private val catalogDataSource: javax.inject.Provider<CatalogDataSource> = catalogDataSource

    override fun get() = CatalogUseCase<UseCase.Params, Any>(
            catalogDataSource.get(),
    )
}
