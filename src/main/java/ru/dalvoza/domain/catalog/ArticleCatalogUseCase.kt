package ru.dalvoza.domain.catalog

import usecase.UseCase

class ArticleCatalogUseCase(private val catalogDataSource: CatalogDataSource) : UseCase<ArticleCatalogUseCase.ArticleParams, Paragraph?>(0) {

    /**
     * articleOrId takes either form in one string, and the result type allows null.
     */
    class ArticleParams(
            val articleOrId: String,
    )
}
