/*
 * Runs the details screen on an MVIKotlin store held by the instance keeper and maps each store
 * state to a ViewState. One-off events go out through a shared flow that the rows feed, because
 * the store publishes none. Both helper classes are given this instance while it is still being
 * built.
 */
package ru.dalvoza.details.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import extensions.asValue
import ru.dalvoza.details.domain.TransactionDetailsStoreFactory
import ru.dalvoza.domain.cart.OrderItem

internal class TransactionDetailsViewModelImpl(
    internal val storeFactory: TransactionDetailsStoreFactory.Factory,
    internal val resourceManager: TransactionDetailsFormatter,
    internal val orderItem: OrderItem,
    internal val transactionId: String,
    instanceKeeper: InstanceKeeper,
) : TransactionDetailsViewModel {

    /** Kept across recreation by the instance keeper; built only when none is kept yet. */
    internal val store = instanceKeeper.getStore(TransactionDetailsViewModelImplStore(this))

    /** The store publishes no labels; the events come from the rows (show the images). */
    internal val eventChannel = MutableSharedFlow<TransactionDetailsViewModel.Event>(extraBufferCapacity = 1)
    /**
     * Exposed as a plain Flow so callers can collect but not emit; the one extra buffer slot lets
     * a single tryEmit succeed without suspending while a collector is busy.
     */
    override val labels: Flow<TransactionDetailsViewModel.Event> = eventChannel

    /**
     * Properties initialize in declaration order, so this must stay below store. It recomputes on
     * every new store state.
     */
    override val screenStates: Value<ViewState> =
        store.asValue().map(TransactionDetailsViewModelImplScreenStates(this))

    interface Factory {
        fun create(
            instanceKeeper: InstanceKeeper,
            transactionId: String,
            orderItem: OrderItem,
        ): TransactionDetailsViewModelImpl
    }
}
