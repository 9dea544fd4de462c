package ru.dalvoza.details.presentation

import app.common.DisposableStore
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.merge
import extensions.asValue
import ru.dalvoza.details.domain.TransactionDetailsStore
import ru.dalvoza.details.domain.TransactionDetailsStoreFactory
import ru.dalvoza.domain.cart.OrderItem
import viewmodel.getOrCreateStore

internal class TransactionDetailsViewModelImpl(
    private val storeFactory: TransactionDetailsStoreFactory.Factory,
    private val resourceManager: TransactionDetailsFormatter,
    private val orderItem: OrderItem,
    private val transactionId: String,
    instanceKeeper: DisposableStore,
) : TransactionDetailsViewModel {

    private val store = instanceKeeper.getOrCreateStore(TransactionDetailsStore::class) {
        storeFactory.create(orderItem, transactionId).provide()
    }

    private val eventChannel = MutableSharedFlow<Event>(extraBufferCapacity = 1)
    override val labels: Flow<Event> = merge(store.labels, eventChannel)

    override val screenStates: Value<ViewState> =
        store.asValue().map { state -> resourceManager.toViewState(state, orderItem) }

    interface Factory {
        fun create(
            instanceKeeper: DisposableStore,
            transactionId: String,
            orderItem: OrderItem,
        ): TransactionDetailsViewModelImpl
    }
}
