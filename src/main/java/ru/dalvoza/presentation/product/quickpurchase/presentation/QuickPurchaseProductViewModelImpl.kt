package ru.dalvoza.presentation.product.quickpurchase.presentation

import com.arkivanov.decompose.value.operator.map
import com.arkivanov.mvikotlin.extensions.coroutines.a
import keeper.DisposableStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.merge
import kotlin.collections.e
import ru.dalvoza.QuickPurchaseSource
import ru.dalvoza.domain.auth.AuthStateObservable
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseProductStore
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseProductStoreFactory
import extensions.asValue
import viewmodel.getOrCreateStore

internal class QuickPurchaseProductViewModelImpl(
    private val isCustomerAuthorized: AuthStateObservable,
    private val storeFactory: QuickPurchaseProductStoreFactory.Factory,
    instanceKeeper: DisposableStore,
    private val source: QuickPurchaseSource
) {

    interface Factory {
        fun create(instanceKeeper: DisposableStore, source: QuickPurchaseSource): QuickPurchaseProductViewModelImpl
    }

    val store = getOrCreateStore(
        instanceKeeper,
        QuickPurchaseProductStore::class,
        { storeFactory.create(source, isCustomerAuthorized.value) }
    )

    private val events = MutableSharedFlow<QuickPurchaseOutput>(extraBufferCapacity = 1)

    init {
        // The store flow is obtained here but not consumed.
        store.a
    }

    private val mergedFlow = e(*arrayOf<Flow<QuickPurchaseOutput>>()).merge()

    val states = store.asValue().map { state ->
        QuickPurchaseScreenUiState(
            state.content,
            { events.tryEmit(QuickPurchaseOutput.Exit(null)) }
        )
    }
}
