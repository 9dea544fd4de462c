/*
 * Connects an MVIKotlin product-list store to a Decompose component and renders it with Compose as
 * a two-column grid of product cards. The store is created once per instance keeper from the
 * constructor's segments, sort and filter params. Intents from the public methods and from card
 * callbacks all go through store.accept. A card-size flag lives outside the store and is merged
 * with store state, both for the exported ProductListState and for the UI. Content maps each store
 * State to a ProductListScreenState, and the public ProductListContent picks a loader, the grid,
 * an error screen or nothing for it.
 */
package ru.dalvoza.feature.catalog.product.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow
import feature.companyswitcher.ProductListComponent
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.catalog.ProductFilterParams
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.feature.catalog.product.list.domain.ProductListStore.Intent.AddToCart
import ru.dalvoza.feature.catalog.product.list.domain.ProductListStore.Intent.ChangeSegments as SetSegments
import ru.dalvoza.feature.catalog.product.list.domain.ProductListStore.Intent.ChangeSort as SortBy
import ru.dalvoza.feature.catalog.product.list.domain.ProductListStore.Intent.LoadNextPage
import ru.dalvoza.feature.catalog.product.list.domain.ProductListStore.Intent.Refresh
import ru.dalvoza.feature.catalog.product.list.domain.ProductListStore.Intent.ToggleFavorite as SelectProduct
import ru.dalvoza.feature.catalog.product.list.domain.ProductListStore.State
import ru.dalvoza.feature.catalog.product.list.domain.ProductListStoreFactory
import ru.dalvoza.util.combineState
import kotlinx.collections.immutable.ImmutableList
import ru.pridano.design.compose.QaItemCartBtnState.ItemCartState
import ru.pridano.design.compose.designsystem.card.BaseItemCardStateFromProduct
import ru.pridano.design.compose.designsystem.card.PushMessage
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import ru.pridano.design.compose.QaErrorScreenState as ErrorScreen
import ru.pridano.design.compose.QaLoaderScreen as LoaderScreen
import ru.pridano.design.compose.designsystem.card.BaseItemCard

/**
 * Product clicks, the cart dialog and going to the cart are left to the caller's lambdas; changes
 * to list data are sent to the store.
 */
class DefaultProductListComponent(
  private val baseItemCardStateFromProduct: BaseItemCardStateFromProduct,
  private val productListStoreFactory: ProductListStoreFactory,
  private val segments: List<String>,
  private val sort: ProductsSort?,
  private val productsSource: ProductFilterParams,
  componentContext: ComponentContext,
  private val onProductClicked: (Product) -> Unit,
  private val onShowCartDialog: (product: Product, ratio: Float) -> Unit,
  private val onGoToCartClicked: () -> Unit
) : ProductListComponent, ComponentContext by componentContext {

  /**
   * getStore keeps the store in the instance keeper, so the factory runs only when no store is
   * kept yet; later changes must go through setSegments or sortBy, not new constructor values.
   */
  private val store =
    componentContext.instanceKeeper.getStore { productListStoreFactory.create(segments, sort, productsSource) }

  // Whether product cards are shown in the large layout
  private val isLargeCard = MutableStateFlow(true)

  /**
   * Recomputed when either the card-size flag or the store state changes. error is non-null only
   * for State.Error and isEmpty is true only for State.Empty, so Loaded and ShouldLoad yield
   * neither.
   */
  override val state = combineState(isLargeCard, store.stateFlow) { cardStateMode, mviState ->
    val error = (mviState as? State.Error)?.error
    ProductListComponent.ProductListState(
      segments = mviState.segments,
      sortType = mviState.sort,
      isLargeCard = cardStateMode,
      error = error,
      isEmpty = mviState is State.Empty
    )
  }

  override fun reset() {
    // Sends the same intent as swipe-to-refresh and the error screen's retry.
    store.accept(Refresh)
  }

  override fun sortBy(sortType: ProductsSort) {
    store.accept(SortBy(sortType))
  }

  override fun setLargeCard(isLargeCard: Boolean) {
    // Only the UI flag changes and the store is not told; both state and Content read the new
    // value from this flow.
    this.isLargeCard.value = isLargeCard
  }

  override fun setSegments(segments: ImmutableList<String>) {
    // The store intent takes a persistent list, so the caller's list is converted here.
    store.accept(SetSegments(segments = segments.toPersistentList()))
  }

  @Composable
  override fun Content(modifier: Modifier) {
    // Both flows are collected so that a card-size switch rebuilds the cards even when the store
    // state is unchanged.
    val isCardLarge by isLargeCard.collectAsState()
    val state by store.stateFlow.collectAsState()

    val mviState = when (state) {
      is State.Loaded -> {
        (state as State.Loaded).asReadyState(
          isRefreshing = false,
          isLargeCard = isCardLarge
        )
      }

      is State.ShouldLoad -> {
        // A reload keeps the previous Loaded, if any, so old items stay on screen with the refresh
        // indicator; with no previous data the full-screen loader is shown instead.
        val loadedState = (state as State.ShouldLoad).loaded

        loadedState?.asReadyState(isRefreshing = true, isLargeCard = isCardLarge)
          ?: ProductListScreenState.Loading
      }

      is State.Empty -> ProductListScreenState.Empty
      is State.Error -> ProductListScreenState.Error(
        throwable = (state as State.Error).error,
        onRetry = { store.accept(Refresh) }
      )
    }

    // mviState is typed as the sealed ProductListScreenState, so this resolves to the public
    // overload, which dispatches on the variant.
    ProductListContent(mviState, modifier)
  }

  /**
   * Builds one card state per product, in list order; favorite status comes from favoriteIds, and
   * every card uses cardRatio as its aspect ratio, the same value later passed to the cart dialog.
   */
  private fun State.Loaded.asReadyState(isRefreshing: Boolean, isLargeCard: Boolean): ProductListScreenState.Ready {
    return ProductListScreenState.Ready(
      items = products.map {
        // Only the large layout gets ErrorModel with a cart-button callback; the small layout gets
        // LoadingModel with no callback, so cart buttons react only in the large layout.
        baseItemCardStateFromProduct(
          product = it,
          isFavorite = favoriteIds.contains(it.id),
          isOutOfStock = optionEnabled,
          // Products in the cart are passed as the card's in-flight ids, so their button leads
          // to the cart.
          expectedCardFormat = if (isLargeCard) PushMessage.ErrorModel(cartIds) { cartBtnState ->
            when (cartBtnState) {
              // Each button state maps to one action: Added sends AddToCart, Unavailable opens the
              // product, Idle opens the cart dialog, Failed does nothing and Loading goes to the
              // cart.
              ItemCartState.Added -> {
                store.accept(AddToCart(product = it))
              }

              ItemCartState.Unavailable -> {
                onProductClicked(it)
              }

              ItemCartState.Idle -> {
                onShowCartDialog(it, cardRatio)
              }

              ItemCartState.Failed -> Unit
              ItemCartState.Loading -> {
                onGoToCartClicked()
              }
            }
          } else PushMessage.LoadingModel,
          aspectRatio = cardRatio,
          onClickItem = { onProductClicked(it) },
          onClickFavorite = {
            store.accept(SelectProduct(it.id))
          }
        )
      }.toPersistentList(),
      isRefreshing = isRefreshing,
      onRefresh = {
        store.accept(Refresh)
      },
      onLoadMore = {
        store.accept(LoadNextPage)
      }
    )
  }


}

/**
 * Content of product list.
 *
 * @param state Immutable state of screen.
 * @param modifier Root modifier.
 */
@Composable
private fun ProductListContent(state: ProductListScreenState.Ready, modifier: Modifier = Modifier) {
    // isRefreshing drives the pull indicator, and pulling calls onRefresh, which sends Refresh to
    // the store.
    SwipeRefresh(
        state = rememberSwipeRefreshState(state.isRefreshing),
        onRefresh = state.onRefresh,
        modifier = modifier,
        indicator = { state, refreshTrigger ->
            SwipeRefreshIndicator(
                state = state,
                refreshTriggerDistance = refreshTrigger,
                scale = true,
                backgroundColor = MaterialTheme.colors.background
            )
        }
    ) {
        // Remembered inside this branch, so scroll position survives a refresh that keeps the
        // Ready state but is lost if the screen switches to the loader.
        val listState = rememberLazyGridState()

        // Requests the next page once the fifth item from the end becomes visible
        LaunchedEffect(listState, state.items) {
            snapshotFlow {
                // With 20 items the check is for index 15; with fewer than 5 items the target
                // index is negative and never visible, so no page is requested.
                // distinctUntilChanged and filter pass only false-to-true changes, and the effect
                // restarts when items changes, so each new page can trigger once more.
                listState.layoutInfo.visibleItemsInfo.any { it.index == state.items.size - 5 }
            }.distinctUntilChanged().filter { it }.collect(ScrollEndCollector(state))
        }

        // Two fixed columns, with 8dp padding around the grid plus padding on each card.
        LazyVerticalGrid(
            state = listState,
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(8.dp),
        ) {
            // Keys join id and position, for example "42-3", so a product id repeated across pages
            // still gives unique keys, though a key changes if its item moves.
            itemsIndexed(
                items = state.items,
                key = { index, product -> "${product.id}-$index" },
            ) { index, item ->
                BaseItemCard(
                    item = item,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 10.dp)
                )
            }
        }
    }
}

/**
 * Product list screen.
 *
 * @param state Immutable state of product list.
 * @param modifier Root modifier.
 */
@Composable
fun ProductListContent(state: ProductListScreenState, modifier: Modifier = Modifier) {
    // Empty draws nothing here, and the else branch treats any other variant the same way.
    when (state) {
        // Loading is matched by equality. The other states are matched by type.
        ProductListScreenState.Loading -> LoaderScreen()
        is ProductListScreenState.Ready -> ProductListContent(state, modifier = modifier)
        is ProductListScreenState.Empty -> Unit
        is ProductListScreenState.Error -> ErrorScreen(
            throwable = state.throwable,
            onRetryClick = state.onRetry,
        )
        else -> Unit
    }
}
