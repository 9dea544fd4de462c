package ru.dalvoza.domain.catalog

import usecase.UseCase

/**
 * The caller fixes the type parameters; CatalogUseCaseFactory uses UseCase.Params and Any.
 */
class CatalogUseCase<Params : UseCase.Params, Result>(
        private val catalogDataSource: CatalogDataSource,
) : UseCase<Params, Result>(0)
{
    /** Not used by any caller (see [invoke]). */
    override fun execute(params: Params): Result = throw UnsupportedOperationException(NO_REQUEST)

    /**
     * The catalog's sections with their categories, in display order. No catalog-groups request
     * exists in the sources (the catalog API has only products), so this fails.
     */
    suspend operator fun invoke(): Map<CatalogKey, List<CategoryGroup>> =
        throw UnsupportedOperationException(NO_REQUEST)

    private companion object {
        const val NO_REQUEST = "The catalog groups request is not in the sources"
    }
}
