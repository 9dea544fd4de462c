package ru.dalvoza.presentation.catalog.catalog.presentation

import ru.dalvoza.domain.catalog.ProductFilterParams

/** Which products the catalog's product list loads for the screen's arguments. */
object CatalogFilterParams {

    fun from(arguments: CatalogArguments): ProductFilterParams = when (arguments) {
        is CatalogArguments.FromCategory -> ProductFilterParams.Category(arguments.category.id, emptySet())
        is CatalogArguments.ByCategories -> ProductFilterParams.Category(arguments.category.id, arguments.ids)
        is CatalogArguments.ByQuery -> ProductFilterParams.Search(arguments.query)
        is CatalogArguments.Search -> ProductFilterParams.Search(arguments.query.text)
        is CatalogArguments.ByPromotion -> ProductFilterParams.Promotion(arguments.promotionId)
    }

    /** The screen title: the category name or the search text, empty for a promotion. */
    fun title(arguments: CatalogArguments): String = when (arguments) {
        is CatalogArguments.FromCategory -> arguments.category.name
        is CatalogArguments.ByCategories -> arguments.category.name
        is CatalogArguments.ByQuery -> arguments.query
        is CatalogArguments.Search -> arguments.query.text
        is CatalogArguments.ByPromotion -> ""
    }

    /** The category the screen lists, if it lists one. */
    fun categoryId(arguments: CatalogArguments): String? = when (arguments) {
        is CatalogArguments.FromCategory -> arguments.category.id
        is CatalogArguments.ByCategories -> arguments.category.id
        else -> null
    }
}
