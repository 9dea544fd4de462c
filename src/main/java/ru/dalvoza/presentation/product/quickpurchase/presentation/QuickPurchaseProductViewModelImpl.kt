/*
 * Wraps a quick-purchase store and turns its states into screen state for the UI. The store is
 * fetched from or put into the instance keeper by its class, and the factory reads the current
 * auth flag at the moment it builds the store. Ready states map to product content whose callbacks
 * either send intents to the store (add to cart, share, pick up) or emit navigation outputs on the
 * events flow. Events use tryEmit with no replay, so nothing ever suspends, and an output emitted
 * while nothing collects is lost.
 */
package ru.dalvoza.presentation.product.quickpurchase.presentation

import com.arkivanov.decompose.value.operator.map
import com.arkivanov.mvikotlin.extensions.coroutines.states
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.merge
import ru.dalvoza.QuickPurchaseSource
import ru.dalvoza.domain.auth.AuthStateObservable
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseProductStore
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseProductStoreFactory
import extensions.asValue
import viewmodel.getOrCreateStore

internal class QuickPurchaseProductViewModelImpl(
    private val isCustomerAuthorized: AuthStateObservable,
    private val storeFactory: QuickPurchaseProductStoreFactory.Factory,
    instanceKeeper: InstanceKeeper,
    private val source: QuickPurchaseSource
) {

    /**
     * Takes the per-screen instance keeper and source; the remaining constructor arguments come
     * from whatever implements it.
     */
    interface Factory {
        fun create(instanceKeeper: InstanceKeeper, source: QuickPurchaseSource): QuickPurchaseProductViewModelImpl
    }

    /**
     * If the keeper already holds a store of this class, it is reused, so the auth flag it was
     * built with may be older than the current one.
     */
    val store = getOrCreateStore(
        instanceKeeper,
        QuickPurchaseProductStore::class,
        { storeFactory.create(source, isCustomerAuthorized.value) }
    )

    /**
     * The one extra buffer slot lets tryEmit succeed while a collector is still handling the
     * previous output; a second output during that time makes tryEmit return false and is dropped.
     */
    val events = MutableSharedFlow<QuickPurchaseOutput>(extraBufferCapacity = 1)

    init {
        // The store flow is obtained here but not consumed.
        store.states
    }

    private val mergedFlow = listOf(*arrayOf<Flow<QuickPurchaseOutput>>()).merge()

    /**
     * The close callback always emits Exit with a null result. In Ready content, the sign-in
     * callback emits AuthCustomer carrying an AddToCart intent for the same product, so the item
     * is added only after sign-in succeeds.
     */
    val states = store.asValue().map { state ->
        QuickPurchaseScreenUiState(
            state.content,
            { events.tryEmit(QuickPurchaseOutput.Exit(null)) }
        )
    }

    /** The screen's body for a store state: the product and its actions when Ready, the last one shown after an error. */
    private val QuickPurchaseProductStore.State.content: QuickPurchaseContentUiState
        get() = when (this) {
            is QuickPurchaseProductStore.State.Ready -> QuickPurchaseContentUiState.Content(
                checkProduct,
                { article, size -> events.tryEmit(QuickPurchaseOutput.OnProduct(article, size)) },
                { store.accept(QuickPurchaseProductStore.Intent2.AddToCart(checkProduct)) },
                { store.accept(QuickPurchaseProductStore.Intent2.Share(checkProduct)) },
                { store.accept(QuickPurchaseProductStore.Intent2.PickUp(checkProduct)) },
                { events.tryEmit(QuickPurchaseOutput.AuthCustomer { store.accept(QuickPurchaseProductStore.Intent2.AddToCart(checkProduct)) }) },
            )
            is QuickPurchaseProductStore.State.Error -> previousState.content
            else -> QuickPurchaseContentUiState.Loading
        }
}
