/*
 * Loads one page of products for a filter source. The source's subtype decides which named filter
 * argument of CatalogDataSource.fetchProducts carries its value, while last viewed and favourites
 * take their own paths. Params bundles the source, page, segments, sort and page size for a single
 * call.
 */
package ru.dalvoza.domain.catalog

import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.domain.common.Page
import usecase.UseCase

class GetProducts(
    private val catalogDataSource: CatalogDataSource,
    private val getFavoriteProducts: GetFavoriteProducts,
) : UseCase<GetProducts.Params, io.reactivex.Single<Page<Product>>>(0) {

    override fun execute(params: Params): io.reactivex.Single<Page<Product>> = with(params) {
        // Each keyed source passes its own value as exactly one named filter argument. Since the
        // when is the function's result, it must cover every ProductFilterParams case, so a new
        // case needs a branch here.
        when (source) {
            is ProductFilterParams.Search -> catalogDataSource.fetchProducts(
                source, page, pageSize, segments, sort, search = source.value
            )
            is ProductFilterParams.Brand -> catalogDataSource.fetchProducts(
                source, page, pageSize, segments, sort, brandId = source.value
            )
            is ProductFilterParams.Collection -> catalogDataSource.fetchProducts(
                source, page, pageSize, segments, sort, collectionId = source.value
            )
            is ProductFilterParams.Category -> catalogDataSource.fetchProducts(
                source, page, pageSize, segments, sort, categoryId = source.value
            )
            is ProductFilterParams.Promotion -> catalogDataSource.fetchProducts(
                source, page, pageSize, segments, sort, promotionId = source.value
            )
            // Last viewed ignores the caller's sort and always asks for LAST_VIEWED order.
            ProductFilterParams.LastViewed -> catalogDataSource.fetchProducts(
                source, page, pageSize, segments, ProductsSort.LAST_VIEWED, lastViewed = true
            )
            // Favourites bypass the catalog source, so segments and sort are dropped and only page
            // and pageSize reach GetFavoriteProducts.
            ProductFilterParams.Favorites -> {
                getFavoriteProducts.invoke(page, pageSize)
            }
        }
    }

    /**
     * Without explicit values, sort is POPULAR and a page holds ten products.
     */
    class Params(
        val source: ProductFilterParams,
        val page: Int,
        val segments: Set<String>,
        val sort: ProductsSort = ProductsSort.POPULAR,
        val pageSize: Int = 10
    )
}
