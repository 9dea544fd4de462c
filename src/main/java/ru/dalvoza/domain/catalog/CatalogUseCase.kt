package ru.dalvoza.domain.catalog

import usecase.UseCase

/**
 * The caller fixes the type parameters; CatalogUseCaseFactory uses UseCase.Params and Any.
 */
class CatalogUseCase<Params : UseCase.Params, Result>(
        private val catalogDataSource: CatalogDataSource,
) : UseCase<Params, Result>(0)
