package ru.dalvoza.domain.catalog

import io.reactivex.Single
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.domain.common.Page

/**
 * A page of the signed-in user's favourite products; an empty page when nobody is signed in.
 */
class GetFavoriteProducts(
    private val authDataSource: AuthDataSource,
    private val catalogDataSource: CatalogDataSource,
) {
    operator fun invoke(page: Int, pageSize: Int): Single<Page<Product>> =
        Single.defer {
            if (authDataSource.isAuthorized()) {
                catalogDataSource.fetchProducts(
                    ProductFilterParams.Favorites, page, pageSize, emptySet(), ProductsSort.POPULAR
                )
            } else {
                Single.just(Page(emptyList(), 0))
            }
        }
}
