package ru.dalvoza.domain.catalog

import io.reactivex.Single
import usecase.UseCase

class ArticleCatalogUseCase(private val catalogDataSource: CatalogDataSource) : UseCase<ArticleCatalogUseCase.ArticleParams, Single<Product>>(0) {

    /** The product with that article or id. */
    override fun execute(params: ArticleParams): Single<Product> = catalogDataSource.fetchProduct(params.articleOrId)

    /**
     * articleOrId takes either form in one string.
     */
    class ArticleParams(
            val articleOrId: String,
    )
}
