package ru.dalvoza.domain.catalog

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.domain.common.Page

/**
 * The product catalog of the back end.
 */
interface CatalogDataSource {
    /**
     * One page (numbered from 1) of the products [source] selects, narrowed to the filter
     * [segments] and sorted by [sort]; the optional arguments carry the id or text of the source.
     */
    fun fetchProducts(
        source: ProductFilterParams,
        page: Int,
        pageSize: Int,
        segments: Set<String>,
        sort: ProductsSort,
        search: String? = null,
        brandId: String? = null,
        collectionId: String? = null,
        categoryId: String? = null,
        promotionId: String? = null,
        lastViewed: Boolean = false,
    ): Single<Page<Product>>

    fun fetchProduct(productId: String): Single<Product>

    /** Which of [productIds] are favourites of the user ([isAuthorized] tells whether one is signed in). */
    fun checkIfProductsFavorite(isAuthorized: Boolean, productIds: Set<String>): Single<Set<String>>

    /** Makes [productId] a favourite ([isAuthorized]: of the signed-in user, else kept locally). */
    fun addFavorite(isAuthorized: Boolean, productId: String): Completable

    /** Takes [productId] off the favourites ([isAuthorized] as for [addFavorite]). */
    fun removeFavorite(isAuthorized: Boolean, productId: String): Completable

    /** Every later change of a product's favourite flag. */
    fun observeFavoriteChanges(): Observable<FavoriteChange>

    /** Drops the cached catalog, e.g. after the user or company changed. */
    fun clearCatalog(): Completable

    /** Forgets the favourite marks at once ([clearCatalog], waited for). */
    fun flushFavorites() = clearCatalog().blockingAwait()

    /** The filter groups (with their values) for the products [params] selects. */
    fun getProductFilters(params: ProductFilterParams): Single<List<app.delivery2.AttributeGroup>>

    /** The catalog's sections, each with its categories, in display order. */
    fun getCatalogGroups(): Single<Map<CatalogKey, List<CategoryGroup>>>
}
