/*
 * Builds the catalog screen from navigation arguments. It creates a product list child and a
 * retained CatalogStore, then merges both into one CatalogState stream. Product clicks, cart
 * requests, retries and store labels all feed a single command flow exposed as events. The init
 * block comes after store and eventFlow so both exist when binding starts.
 */
package ru.dalvoza.presentation.catalog.catalog.presentation

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.childContext
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import feature.companyswitcher.ProductListComponent
import ru.dalvoza.core.rx.RxDispatchers
import ru.dalvoza.feature.catalog.product.list.DefaultProductListComponent
import ru.dalvoza.presentation.catalog.catalog.domain.CatalogStore
import ru.dalvoza.presentation.catalog.catalog.domain.CatalogStoreFactory
import ru.dalvoza.util.combineState

class DefaultCatalogComponent(
    private val storeFactory: CatalogStoreFactory.Factory,
    val resourceManager: CatalogResourceManager,
    private val productListComponentFactory: ProductListComponent.ProductListComponentFactory,
    componentContext: DefaultComponentContext,
    private val arguments: CatalogArguments,
) : CatalogComponent, ComponentContext by componentContext {

    /**
     * Ids and sort come only from ByCategories or ByQuery arguments. Any other kind, such as
     * Search, gives an empty id list and a null sort.
     */
    val productListComponent: ProductListComponent = productListComponentFactory.create(
        productsIds = when (arguments) {
            is CatalogArguments.ByCategories -> arguments.ids
            is CatalogArguments.ByQuery -> arguments.ids
            else -> emptySet()
        }.toList(),
        sort = when (arguments) {
            is CatalogArguments.ByCategories -> arguments.sort
            is CatalogArguments.ByQuery -> arguments.sort
            else -> null
        },
        productFilterParams = CatalogFilterParams.from(arguments),
        context = componentContext.childContext(key = "ProductListComponent"),
        onProductClickAction = { product ->
            eventFlow.tryEmit(CatalogComponent.Command.OpenProduct(product))
        },
        onShowCartDialog = {
            eventFlow.tryEmit(CatalogComponent.Command.ShowCartDialog(it))
        },
    ) {
        // This trailing lambda is the last argument to create, and it emits OpenCart.
        eventFlow.tryEmit(CatalogComponent.Command.OpenCart)
    }

    /**
     * The store is kept in instanceKeeper, so it survives configuration changes. The factory block
     * runs only when no store is kept yet.
     */
    val store: CatalogStore = instanceKeeper.getStore {
        storeFactory.create(
            hasSearchQuery = hasSearchQuery(this)
        )
    }

    /**
     * With no replay, commands emitted while nothing collects are lost. With a collector, up to
     * 100 wait in the buffer; past that, tryEmit returns false and drops the command.
     */
    private val eventFlow = MutableSharedFlow<CatalogComponent.Command>(
        extraBufferCapacity = 100
    )
    override val events: Flow<CatalogComponent.Command> = eventFlow

    init {
        val binderMode = BinderLifecycleMode.CREATE_DESTROY
        // Labels are forwarded from lifecycle create to destroy on the main dispatcher. The
        // suspending emit waits for buffer space rather than dropping a label.
        bind(lifecycle, binderMode, RxDispatchers.mainDispatcher) {
            store.labels bindTo { eventFlow.emit(it) }
        }
    }

    /**
     * The state is recomputed whenever either the store state or the product list state changes.
     * The cast requires the factory to return DefaultProductListComponent, otherwise construction
     * throws ClassCastException.
     */
    override val screenStates: StateFlow<CatalogState> =
        combineState(
            store.stateFlow,
            (productListComponent as DefaultProductListComponent).state,
        ) { state, productListState ->
            state.toCatalogState(productListState, this)
        }

    override fun retry() {
        eventFlow.tryEmit(CatalogComponent.Command.Retry)
    }

    override fun setSegments(segments: ImmutableList<String>) {
        productListComponent.setSegments(segments)
    }

    companion object {
        /**
         * For example, a ByQuery with a non-empty query gives true. Argument kinds other than the
         * three listed give false.
         */
        fun hasSearchQuery(
            component: DefaultCatalogComponent
        ) = when (val arguments = component.arguments) {
            is CatalogArguments.ByCategories -> arguments.category.name.isNotEmpty()

            is CatalogArguments.ByQuery -> arguments.query.isNotEmpty()

            is CatalogArguments.Search -> arguments.query.text.isNotEmpty()
            else -> false
        }
    }

}
