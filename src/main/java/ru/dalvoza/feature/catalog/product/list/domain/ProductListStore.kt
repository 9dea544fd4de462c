package ru.dalvoza.feature.catalog.product.list.domain

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import kotlinx.collections.immutable.PersistentList
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.catalog.ProductFilterParams
import ru.dalvoza.domain.catalog.sort.ProductsSort

/**
 * The paged product list of one catalog source, as ProductListStoreFactory builds it.
 */
interface ProductListStore : Store<ProductListStore.Intent, ProductListStore.State, ProductListLabel> {

    sealed interface Intent {
        data class ChangeSegments(val segments: PersistentList<String>) : Intent
        data class ChangeSort(val sort: ProductsSort) : Intent
        data class ToggleFavorite(val productId: String) : Intent
        data object LoadNextPage : Intent
        data class AddToCart(val product: Product) : Intent
        data object Refresh : Intent
    }

    /** Every state knows what it lists: the segments, the sort and the source of the products. */
    sealed interface State {
        val segments: PersistentList<String>
        val sort: ProductsSort
        val source: ProductFilterParams

        /** The first page is to be loaded; [loaded] is the list shown meanwhile, if there is one. */
        data class ShouldLoad(
            val loaded: Loaded?,
            override val segments: PersistentList<String>,
            override val sort: ProductsSort,
            override val source: ProductFilterParams,
        ) : State

        data class Loaded(
            val page: Int,
            val products: PersistentList<Product>,
            val cartIds: Set<String>,
            val cardRatio: Float,
            override val segments: PersistentList<String>,
            override val sort: ProductsSort,
            override val source: ProductFilterParams,
            val favoriteIds: PersistentList<String>,
            val optionEnabled: Boolean,
        ) : State

        /** The first page came back empty. */
        data class Empty(
            override val segments: PersistentList<String>,
            override val sort: ProductsSort,
            override val source: ProductFilterParams,
        ) : State

        /** A load or an action failed; [previous] keeps what was listed, for a later Refresh. */
        data class Error(val previous: State, val error: Throwable) : State {
            override val segments: PersistentList<String> get() = previous.segments
            override val sort: ProductsSort get() = previous.sort
            override val source: ProductFilterParams get() = previous.source
        }
    }
}

/** Published when a product without cart entries is to be added: the cart dialog takes over. */
data class ProductListLabel(val product: Product)

/** The executor dispatches whole states, so the reducer takes each one as it comes. */
object ProductListStoreReducer : Reducer<ProductListStore.State, ProductListStore.State> {
    override fun ProductListStore.State.reduce(msg: ProductListStore.State): ProductListStore.State = msg
}
