/*
 * Builds the quick-purchase product store: Reducer maps each Message to a State, and ExecutorImpl
 * handles the Init action and three intents. Each intent runs a use-case call on the io scheduler
 * and observes on main. It dispatches Loading on subscribe and Error on failure, so the state goes
 * through Initial before it settles. Every subscription is added to the executor's disposables.
 * The assisted source is fixed for each factory instance, and only Init reads it.
 */
package ru.dalvoza.presentation.product.quickpurchase.domain

import com.arkivanov.mvikotlin.core.store.StoreFactory

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.reactivex.rxkotlin.plusAssign

import ru.dalvoza.QuickPurchaseSource
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployeeShop
import ru.dalvoza.domain.cart.AddPickupNowProductToCheck
import ru.dalvoza.domain.cart.RemoveProductFromCart
import ru.dalvoza.domain.check.CheckedProduct
import ru.dalvoza.domain.NoParams
import ru.dalvoza.presentation.cart.CartProductFilter
import ru.dalvoza.presentation.referral.ReferralLinkFactory
import ru.dalvoza.utils.mvikotlin.rxjava.RxjavaExecutor

class QuickPurchaseProductStoreFactory @AssistedInject constructor(
    val storeFactory: StoreFactory,
    private val schedulers: SchedulerProvider,
    private val getProductAvailabilities: RemoveProductFromCart,
    val referralLinkFactory: ReferralLinkFactory,
    val getCurrentEmployeeShop: GetCurrentEmployeeShop,
    private val addPickupNowProductToCheck: AddPickupNowProductToCheck,
    val cartCreator: CartProductFilter,
    @Assisted source: QuickPurchaseSource,
) {

    @AssistedFactory
    interface Factory {
        /**
         * Dagger supplies this method, and the two-argument create wraps its result in
         * QuickPurchaseProductStoreImpl.
         */
        fun create(source: QuickPurchaseSource): QuickPurchaseProductStoreFactory

        /** The store for [source], as the view model asks for it (the store does not read [isAuthorized]). */
        fun create(source: QuickPurchaseSource, isAuthorized: Boolean): QuickPurchaseProductStore =
            QuickPurchaseProductStoreImpl(create(source))
    }

    /**
     * Kept as a property so the inner ExecutorImpl can read it in Init. Because it is a private
     * val, the is-check there can smart-cast it.
     */
    private val source: QuickPurchaseSource = source

    object Reducer : com.arkivanov.mvikotlin.core.store.Reducer<QuickPurchaseProductStore.State, Message> {
        /**
         * Loading drops any current state back to Initial. Error wraps the state it replaces: for
         * example, Ready(p) plus an IOException e becomes Error(Ready(p), e).
         */
        override fun QuickPurchaseProductStore.State.reduce(msg: Message): QuickPurchaseProductStore.State =
            when (msg) {
                is Message.Loading -> QuickPurchaseProductStore.State.Initial
                is Message.OnProduct -> QuickPurchaseProductStore.State.Ready(msg.checkProduct)
                is Message.OnState -> msg.state
                is Message.Error -> QuickPurchaseProductStore.State.Error(this, msg.err)
                is Message.Reset -> QuickPurchaseProductStore.State.Idle
            }
    }

    inner class ExecutorImpl :
        RxjavaExecutor<QuickPurchaseProductStore.Intent2, Action, QuickPurchaseProductStore.State, Message, QuickPurchaseProductStore.Action>() {
        override fun executeAction(
            action: Action,
            getState: () -> QuickPurchaseProductStore.State
        ) {
            // State is read once, after the base call, so every check below sees the same
            // snapshot.
            super.executeAction(action, getState)
            val state = getState()

            when (action) {
                is Action.Init -> {
                    // Only an Initial state with a FromCheckProduct source moves to Ready with
                    // that product; other sources leave the state Initial.
                    if (state is QuickPurchaseProductStore.State.Initial) {
                        if (source is QuickPurchaseSource.FromCheckProduct) dispatch(
                            Message.OnProduct(
                                source.checkProduct
                            )
                        )
                    } else if (state is QuickPurchaseProductStore.State.Error || state is QuickPurchaseProductStore.State.Ready) {
                    } else if (state is QuickPurchaseProductStore.State.Idle) {
                    }
                }
            }
        }

        override fun executeIntent(
            intent: QuickPurchaseProductStore.Intent2,
            getState: () -> QuickPurchaseProductStore.State
        ) {
            super.executeIntent(intent, getState)
            val state = getState()

            when (intent) {
                is QuickPurchaseProductStore.Intent2.AddToCart -> {
                    // On success the state goes Initial, then Idle through Reset. A failure ends
                    // as Error wrapping Initial, because Loading has already replaced the earlier
                    // state.
                    addPickupNowProductToCheck.invoke(intent.checkProduct)
                        .subscribeOn(schedulers.io)
                        .observeOn(schedulers.main)
                        .doOnSubscribe { dispatch(Message.Loading) }
                        .doOnComplete { dispatch(Message.Reset) }
                        .doOnError { dispatch(Message.Error(it)) }
                        .subscribe()
                        .let { disposables += it }
                }

                is QuickPurchaseProductStore.Intent2.Share -> {
                    // The employee's shop comes back as an untyped Single and is cast to Shop. An
                    // element of another type fails inside map and reaches doOnError. After the
                    // GenerateReferralLinkShare step runs, OnProduct returns the state to Ready
                    // with the same product.
                    val checkProduct = intent.checkProduct
                    (getCurrentEmployeeShop.execute(NoParams) as io.reactivex.Single<*>).map { it as ru.dalvoza.domain.shop.Shop }
                        .flatMap(GenerateReferralLinkForShop(checkProduct, this@QuickPurchaseProductStoreFactory))
                        .subscribeOn(schedulers.io)
                        .observeOn(schedulers.main)
                        .doOnSubscribe { dispatch(Message.Loading) }
                        .doOnSuccess(GenerateReferralLinkShare(this))
                        .doOnError { dispatch(Message.Error(it)) }
                        .doAfterSuccess { dispatch(Message.OnProduct(checkProduct)) }
                        .subscribe()
                        .let { disposables += it }
                }

                is QuickPurchaseProductStore.Intent2.PickUp -> {
                    val checkProduct = intent.checkProduct
                    // Only the product's id is passed in. The result is flat-mapped through
                    // PickUpCartAndShop with the product and this factory, then handed to
                    // PickUpExit together with the product and this executor.
                    getProductAvailabilities.execute(
                        RemoveProductFromCart.RemoveProductParams(
                            checkProduct.product.id
                        )
                    )
                        .flatMap(PickUpCartAndShop(checkProduct, this@QuickPurchaseProductStoreFactory))
                        .subscribeOn(schedulers.io)
                        .observeOn(schedulers.main)
                        .doOnSubscribe { dispatch(Message.Loading) }
                        .doOnSuccess(PickUpExit(checkProduct, this))
                        .doOnError { dispatch(Message.Error(it)) }
                        .subscribe()
                        .let { disposables += it }
                }
            }
        }
    }

    /**
     * Everything the executor dispatches goes through the Reducer as one of these messages.
     * OnState puts its Ready state in place unchanged.
     */
    sealed interface Message {
        object Loading : Message
        object Reset : Message
        class Error(val err: Throwable) : Message
        data class OnProduct(val checkProduct: CheckedProduct) : Message
        class OnState(val state: QuickPurchaseProductStore.State.Ready) : Message
    }

    sealed interface Action {
        object Init : Action
    }
}

/** The io and main schedulers under the short names this factory reads them by. */
private val SchedulerProvider.io get() = ioScheduler
private val SchedulerProvider.main get() = mainScheduler
