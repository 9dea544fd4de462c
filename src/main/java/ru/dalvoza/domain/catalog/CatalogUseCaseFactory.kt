package ru.dalvoza.domain.catalog

import app.component.SellerComponent
import usecase.UseCase

/**
 * @see CatalogUseCase
 */
class CatalogUseCaseFactory(
        catalogDataSource: SellerComponent.CatalogProvider,
) : u8.c_2<CatalogUseCase<UseCase.Params, Any>> {

    private val catalogDataSource: P8.a_2<CatalogDataSource> = catalogDataSource

    /**
     * Builds a fresh use case on each call, typed to UseCase.Params params and Any results.
     */
    override fun get() = CatalogUseCase<UseCase.Params, Any>(
            catalogDataSource.get(),
    )
}
