/*
 * Holds the address change store's parts: its actions, messages, executor and reducer. The
 * executor's load() asks for the customer's addresses on the io scheduler, wraps each one as a
 * DeliveryAddress with empty AddressDetails, and expands each through AddressDetailsFunction
 * within FlatMapSingleIterableFunction. It then hands the outcome on the main scheduler to
 * ApplyAddressesFunction or ApplyErrorFunction, both built with the executor itself.
 * ChangeAddressReducer turns each of the three messages into one state.
 */
package ru.dalvoza.order.payment.changeaddress.domain.store

import app.address.AddressDetails
import app.delivery3.DeliveryAddress
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.StoreFactory
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.cart.GetCartDeliveryDetailsUseCase
import ru.dalvoza.domain.order.Address
import ru.dalvoza.domain.order.GetMyDeliveryAddresses
import ru.dalvoza.order.payment.changeaddress.domain.AddressDetailsFunction
import ru.dalvoza.order.payment.changeaddress.domain.ApplyAddressesFunction
import ru.dalvoza.order.payment.changeaddress.domain.ApplyErrorFunction
import ru.dalvoza.order.payment.changeaddress.domain.ChangeAddressStore.ChangeAddressIntent
import ru.dalvoza.order.payment.changeaddress.domain.ChangeAddressStore.ChangeAddressLabel
import ru.dalvoza.order.payment.changeaddress.domain.ChangeAddressStore.ChangeAddressState
import ru.dalvoza.order.payment.changeaddress.domain.FlatMapSingleIterableFunction
import ru.dalvoza.order.payment.changeaddress.domain.MarkLoadingFunction
import ru.dalvoza.utils.mvikotlin.rxjava.RxjavaExecutor

/**
 * The address change's store for one [cartRef]: it loads the customer's delivery addresses (the
 * addresses of their orders) and, for each, the cart's delivery details there ([cart]).
 */
class ChangeAddressStoreFactory(
    val schedulers: SchedulerProvider,
    val addresses: GetMyDeliveryAddresses,
    val cart: GetCartDeliveryDetailsUseCase,
    val storeFactory: StoreFactory,
    val cartRef: Cart,
) {

    /**
     * Only LoadAddresses makes executeAction load; Loaded is accepted and ignored there.
     */
    sealed interface ChangeAddressAction {
        object LoadAddresses : ChangeAddressAction
        object Loaded : ChangeAddressAction
    }

    /**
     * The executor's messages: Loading becomes the Loading state, Loaded installs its Ready state
     * as it is, and Failed becomes Error.
     */
    sealed interface ChangeAddressMessage {
        object Loading : ChangeAddressMessage
        data class Loaded(val state: ChangeAddressState.Ready) : ChangeAddressMessage
        data class Failed(val error: Throwable) : ChangeAddressMessage
    }

    /**
     * Inner, so load() can reach the outer factory's use cases and schedulers and pass the factory
     * to AddressDetailsFunction.
     */
    inner class ExecutorImpl :
        RxjavaExecutor<ChangeAddressIntent, ChangeAddressAction, ChangeAddressState, ChangeAddressMessage, ChangeAddressLabel>() {

        override fun executeIntent(intent: ChangeAddressIntent, getState: () -> ChangeAddressState) {
            when (intent) {
                // The only intent there is; it starts the same load as the LoadAddresses action.
                ChangeAddressIntent.LoadAddresses -> load()
            }
        }

        override fun executeAction(action: ChangeAddressAction, getState: () -> ChangeAddressState) {
            if (action == ChangeAddressAction.LoadAddresses) load()
        }

        /** An action told to the store itself (the addresses are in); nothing else follows it. */
        fun publish(action: ChangeAddressAction) = forward(action)

        /**
         * MarkLoadingFunction runs when the chain is subscribed, before any work on the io
         * scheduler. The subscription is added to the executor's disposables.
         */
        private fun load() {
            disposables.add(
                addresses.execute(NoParams)
                    .map { names -> names.map { DeliveryAddress(Address(it), AddressDetails("", "", "")) } }
                    .flatMap(FlatMapSingleIterableFunction(AddressDetailsFunction(this@ChangeAddressStoreFactory)))
                    .subscribeOn(schedulers.ioScheduler)
                    .observeOn(schedulers.mainScheduler)
                    .doOnSubscribe(MarkLoadingFunction(this))
                    .subscribe(ApplyAddressesFunction(this), ApplyErrorFunction(this))
            )
        }
    }

    /**
     * On Failed, the state held before the failure is kept inside Error as its first argument,
     * next to the error.
     */
    object ChangeAddressReducer : Reducer<ChangeAddressState, ChangeAddressMessage> {
        override fun ChangeAddressState.reduce(msg: ChangeAddressMessage): ChangeAddressState = when (msg) {
            ChangeAddressMessage.Loading -> ChangeAddressState.Loading
            is ChangeAddressMessage.Loaded -> msg.state
            is ChangeAddressMessage.Failed -> ChangeAddressState.Error(this, msg.error)
        }
    }
}
