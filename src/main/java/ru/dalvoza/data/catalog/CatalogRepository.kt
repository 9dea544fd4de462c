/*
 * Serves the catalog from CatalogApi through NetworkClient2.execute and keeps each favourite mark
 * either in the server-backed cache or in a guest's SharedPreferences set, depending on whether
 * the caller is authorized. Every products request, favourites included, goes through
 * loadProducts, which turns domain arguments into query parameters and maps the paged answer to a
 * Page. A favourite write first changes the server (then the cache's ids) or the local set, and
 * only once that succeeds publishes a FavoriteChange. clearCatalog empties both stores and
 * publishes one removal per id. Most calls subscribe on the io scheduler, but
 * checkIfProductsFavorite and clearCatalog run on the subscriber's thread.
 */
package ru.dalvoza.data.catalog

import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.domain.auth.AuthStateObservable
import app.delivery2.AttributeGroup
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.catalog.CategoryGroup
import ru.dalvoza.domain.catalog.FavoriteChange
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.catalog.ProductFilterParams
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.domain.common.Page

/**
 * The catalog over the back end's CatalogApi. Favourite marks of a signed-in customer live on the
 * server and in [favoritesCache] (filled from the profile); a guest's marks are kept in
 * [sharedPreferences]. Every change of a mark is reported on [observeFavoriteChanges].
 */
class CatalogRepository(
    private val dispatchers: RxHolder,
    private val schedulers: SchedulerProvider,
    private val network: NetworkClient2,
    private val catalogApi: CatalogApi,
    val sharedPreferences: SharedPreferences,
    private val authState: AuthStateObservable,
    val favoritesCache: CatalogChangeSource,
) : CatalogDataSource {

    /**
     * A PublishSubject does not replay, so a subscriber sees only the changes published after it
     * subscribes.
     */
    internal val favoriteChanges = PublishSubject.create<FavoriteChange>()

    /** Set once the product cache has been filled (CatalogRefreshTask). */
    var productCachePrimed = false

    /** Products per category id: none are kept (each category's products are asked for anew). */
    val categoryCache: Map<String, List<Product>> = emptyMap()

    /** Batches of favourite changes reported together (CatalogPersistTask). */
    internal val favoriteChangesList = PublishSubject.create<List<FavoriteChange>>()

    /**
     * The favourites page lists the products marked by this user (server marks when signed in,
     * local ones otherwise); an empty set of marks gives an empty page without a request.
     */
    override fun fetchProducts(
        source: ProductFilterParams,
        page: Int,
        pageSize: Int,
        segments: Set<String>,
        sort: ProductsSort,
        search: String?,
        brandId: String?,
        collectionId: String?,
        categoryId: String?,
        promotionId: String?,
        lastViewed: Boolean,
    ): Single<Page<Product>> {
        // For favourites, search, brand, collection, category, promotion and lastViewed are
        // ignored; only page, pageSize, segments and sort narrow the marked products.
        val request = if (source is ProductFilterParams.Favorites) {
            // A signed-in user's ids come from the cache and a guest's from the stored set, never
            // from both.
            authState.observeAuthorized()
                .map { authorized -> if (authorized) favoritesCache.productIds.toSet() else getFavoriteIdSet() }
                .flatMap { ids ->
                    if (ids.isEmpty()) {
                        // With no marks there is no request; a total of 0 matches the count
                        // loadProducts takes from the server.
                        Single.just(Page(emptyList<Product>(), 0))
                    } else {
                        // The ids are joined by commas, for example {"a", "b"} gives "a,b", and
                        // are sent unencoded in id__in, so the server still pages the marked
                        // products.
                        loadProducts(page, pageSize, segments, sort, ids = ids.joinToString(","))
                    }
                }
        } else {
            loadProducts(page, pageSize, segments, sort, search, brandId, collectionId, categoryId, promotionId, lastViewed)
        }
        // subscribeOn here covers the whole chain, including the auth lookup and the id reads.
        return request.subscribeOn(schedulers.ioScheduler)
    }

    /**
     * Each parameter is read only from its own ProductFilterParams subtype, so the others are null
     * and left out; segments are sent only for a Category with at least one segment.
     */
    override fun getProductFilters(params: ProductFilterParams): Single<List<AttributeGroup>> =
        network.execute(
            catalogApi.getProductFilters(
                segments = (params as? ProductFilterParams.Category)?.segments?.takeIf { it.isNotEmpty() }?.joinToString(","),
                search = (params as? ProductFilterParams.Search)?.value,
                brandId = (params as? ProductFilterParams.Brand)?.value,
                collectionId = (params as? ProductFilterParams.Collection)?.value,
                categoryId = (params as? ProductFilterParams.Category)?.value,
                promotionId = (params as? ProductFilterParams.Promotion)?.value,
            )
        ).map { groups -> groups.map { it.toDomain() } }
            .subscribeOn(schedulers.ioScheduler)

    /** Every top-level node of the catalog's navigation groups is a section; its children are its categories. */
    override fun getCatalogGroups(): Single<Map<CategoryGroup, List<CategoryGroup>>> =
        network.execute(catalogApi.getCatalogNavigationGroups())
            .map { groups ->
                groups.flatMap { it.items }
                    .map { it.toDomain().toCategoryGroup() }
                    .associateWith { it.children }
            }
            .subscribeOn(schedulers.ioScheduler)

    /**
     * An empty segment set and a false lastViewed both become null, so those parameters are left
     * out rather than sent empty or false. Segments are joined in set order, for example {"red",
     * "xl"} gives "red,xl".
     */
    private fun loadProducts(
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
        ids: String? = null,
    ): Single<Page<Product>> =
        network.execute(
            catalogApi.getProducts(
                page = page,
                pageSize = pageSize,
                ordering = sort.toQuery(),
                segments = segments.takeIf { it.isNotEmpty() }?.joinToString(","),
                search = search,
                brandId = brandId,
                collectionId = collectionId,
                categoryId = categoryId,
                promotionId = promotionId,
                lastViewed = lastViewed.takeIf { it },
                ids = ids,
            )
        ).map { response -> Page(response.results.map { it.toProduct() }, response.count) }

    override fun fetchProduct(productId: String): Single<Product> =
        network.execute(catalogApi.getProduct(productId))
            .map { it.toProduct() }
            .subscribeOn(schedulers.ioScheduler)

    /** The given ids that carry a favourite mark, in the given order. */
    override fun checkIfProductsFavorite(isAuthorized: Boolean, productIds: Set<String>): Single<Set<String>> =
        Single.fromCallable {
            // Copying into a set gives a snapshot, so a mark changing during the filter does not
            // affect this answer.
            val favorites = if (isAuthorized) favoritesCache.productIds.toSet() else getFavoriteIdSet()
            // The LinkedHashSet keeps productIds' order: asking for {p1, p2, p3} with marks {p3,
            // p1} gives {p1, p3}.
            productIds.filterTo(LinkedHashSet()) { it in favorites }
        }

    override fun addFavorite(isAuthorized: Boolean, productId: String): Completable {
        val mark = if (isAuthorized) {
            // The cache gains the id only after the server call completes; on failure the cache
            // and the change stream stay untouched and the error reaches the subscriber.
            network.execute(catalogApi.addFavorite(productId))
                .doOnComplete { favoritesCache.productIds.add(productId) }
        } else {
            // The lock keeps two guest writes in this repository from reading the same old set and
            // losing one id. Adding an id that is already there leaves the set as it was.
            Completable.fromAction { synchronized(this@CatalogRepository) { saveFavoriteIdSet(getFavoriteIdSet() + productId) } }
        }
        // The change is published only after the mark is stored, and it is published even when the
        // product was already marked.
        return mark
            .doOnComplete { favoriteChanges.onNext(FavoriteChange(productId, true)) }
            .subscribeOn(schedulers.ioScheduler)
    }

    override fun removeFavorite(isAuthorized: Boolean, productId: String): Completable {
        val unmark = if (isAuthorized) {
            // As with adding, the cache loses the id only after the server call succeeds.
            network.execute(catalogApi.removeFavorite(productId))
                .doOnComplete { favoritesCache.productIds.remove(productId) }
        } else {
            Completable.fromAction { synchronized(this@CatalogRepository) { saveFavoriteIdSet(getFavoriteIdSet() - productId) } }
        }
        // A removal is reported even for an id that had no mark.
        return unmark
            .doOnComplete { favoriteChanges.onNext(FavoriteChange(productId, false)) }
            .subscribeOn(schedulers.ioScheduler)
    }

    /**
     * hide() keeps subscribers from casting the stream back to a subject and emitting into it.
     */
    override fun observeFavoriteChanges(): Observable<FavoriteChange> = favoriteChanges.hide()

    /**
     * Forgets every favourite mark (server cache and local ones) and reports each as removed.
     */
    override fun clearCatalog(): Completable = Completable.fromAction {
        // The union is taken before anything is cleared, so an id held in both stores is reported
        // once.
        val ids = favoritesCache.productIds.toSet() + getFavoriteIdSet()
        favoritesCache.productIds.clear()
        // apply() writes asynchronously, but later reads of these preferences already see the key
        // removed.
        sharedPreferences.edit().remove(KEY_FAVORITE_PRODUCT_IDS).apply()
        ids.forEach { favoriteChanges.onNext(FavoriteChange(it, false)) }
        // Cache listeners are signalled once, after every removal has been published.
        favoritesCache.subject.onNext(Unit)
    }

    /** A guest's favourite product ids. */
    fun getFavoriteIdSet(): Set<String> =
        sharedPreferences.getStringSet(KEY_FAVORITE_PRODUCT_IDS, null)?.toSet() ?: emptySet()

    /**
     * The set is always a new one, built by getFavoriteIdSet's copy plus or minus one id, so the
     * instance SharedPreferences handed out is never modified.
     */
    private fun saveFavoriteIdSet(ids: Set<String>) {
        sharedPreferences.edit().putStringSet(KEY_FAVORITE_PRODUCT_IDS, ids).apply()
    }

    private companion object {
        const val KEY_FAVORITE_PRODUCT_IDS = "ru.dalvoza.FAVORITE_PRODUCT_IDS"
    }
}

/** A catalog node as the catalog-groups screen shows it. */
private fun ru.dalvoza.domain.catalog.CatalogDto.toCategoryGroup(): CategoryGroup = CategoryGroup(
    id = id,
    name = name,
    image = image,
    value = value,
    displayType = displayType,
    parentId = parentId,
    children = children.map { it.toCategoryGroup() },
)
