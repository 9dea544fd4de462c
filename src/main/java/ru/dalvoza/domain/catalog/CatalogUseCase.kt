package ru.dalvoza.domain.catalog

import kotlinx.coroutines.rx2.await
import usecase.UseCase

/**
 * The caller fixes the type parameters; CatalogUseCaseFactory uses UseCase.Params and Any.
 */
class CatalogUseCase<Params : UseCase.Params, Result>(
        private val catalogDataSource: CatalogDataSource,
) : UseCase<Params, Result>(0)
{
    /** Not used by any caller (see [invoke]); the parameter/result types are the caller's. */
    override fun execute(params: Params): Result = throw UnsupportedOperationException(NO_REQUEST)

    /** The catalog's sections with their categories, in display order. */
    suspend operator fun invoke(): Map<CatalogKey, List<CategoryGroup>> =
        catalogDataSource.getCatalogGroups().await()

    private companion object {
        const val NO_REQUEST = "CatalogUseCase is called through invoke()"
    }
}
