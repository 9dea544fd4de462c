/*
 * Wraps a DiscountDetailsStore held by the InstanceKeeper. Its labels are exposed as an Observable
 * delivered on the main scheduler, and its states are exposed as a Value mapped to
 * DiscountDetailsState. User actions become store intents: back becomes Back, and the Error
 * state's callback becomes Retry.
 */
package ru.dalvoza.order.payment.discount_details.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import io.reactivex.Observable
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.cart.ShopGroup
import ru.dalvoza.order.payment.discount_details.domain.DiscountDetailsStore
import ru.dalvoza.utils.mvikotlin.rxjava.toObservable
import extensions.asValue

class DiscountDetailsViewModelImpl(
    private val storeFactory: DiscountDetailsStore.Factory,
    private val schedulers: SchedulerProvider,
    private val totalDiscountAmount: Double,
    private val discounts: List<ShopGroup>,
    instanceKeeper: InstanceKeeper,
) : DiscountDetailsComponent {
    /**
     * The argument order differs from the constructor: total, keeper, then discounts. The fragment
     * calls it in this order.
     */
    fun interface Factory {
        fun create(
            totalDiscountAmount: Double,
            instanceKeeper: InstanceKeeper,
            discounts: List<ShopGroup>,
        ): DiscountDetailsViewModelImpl
    }

    /**
     * The store is keyed by its class, so this lambda runs only when the keeper holds no such
     * store yet. The discounts and total therefore seed only the first store.
     */
    private val store = instanceKeeper.getStore(DiscountDetailsStore::class) {
        storeFactory.create(discounts, totalDiscountAmount).create()
    }

    override val states: Observable<DiscountDetailsStore.Label> =
        store.toObservable().observeOn(schedulers.mainScheduler)

    /**
     * Error binds onRetryClick, so every mapped Error state carries a callback that sends Retry to
     * this same store.
     */
    override val screenStates: Value<DiscountDetailsState> = store.asValue().map {
        when (it) {
            is DiscountDetailsStore.State.Error -> DiscountDetailsState.Error(it.error, ::onRetryClick)
            is DiscountDetailsStore.State.Ready -> DiscountDetailsState.Ready(
                discounts = it.discounts,
                totalDiscountAmount = it.totalDiscountAmount
            )
            DiscountDetailsStore.State.Loading -> DiscountDetailsState.LoadingState
        }
    }

    override fun onBackPressed() {
        store.accept(DiscountDetailsStore.Intent.Back)
    }

    private fun onRetryClick() {
        store.accept(DiscountDetailsStore.Intent.Retry)
    }
}
