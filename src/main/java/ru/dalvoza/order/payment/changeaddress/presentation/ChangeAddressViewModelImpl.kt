/*
 * Connects a ChangeAddressStore to the screen. Store labels are mapped to presenter args and
 * merged with back-press events raised here into one stream delivered on the main scheduler. Store
 * states are mapped into screen states and exposed as a Decompose Value.
 */
package ru.dalvoza.order.payment.changeaddress.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import io.reactivex.subjects.PublishSubject
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.order.payment.changeaddress.domain.ChangeAddressStore
import ru.dalvoza.order.payment.changeaddress.domain.ChangeAddressStore.Factory as ChangeAddressStoreFactory
import ru.dalvoza.utils.mvikotlin.rxjava.labels
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import extensions.asValue as states

class ChangeAddressViewModelImpl(
    private val storeFactory: ChangeAddressStoreFactory,
    private val schedulers: SchedulerProvider,
    private val cart: Cart,
    instanceKeeper: InstanceKeeper,
) : ChangeAddressComponent {

    /**
     * The store is held by the instance keeper, so the factory lambda runs only when no store is
     * held yet. A later instance reuses the kept store, and the cart passed to it is not used.
     */
    private val store = instanceKeeper.getStore(ChangeAddressStore::class) {
        storeFactory.create(cart)
    }

    /**
     * Carries presentation-only events that never reach the store. PublishSubject delivers only to
     * current subscribers, so a back press with nobody subscribed is dropped.
     */
    private val intents = PublishSubject.create<ChangeAddressComponent.PresenterArgs>()

    override val labels =
        store.labels().map(ChangeAddressLabelsMapper)
            .mergeWith(intents)
            .observeOn(schedulers.mainScheduler)

    override val screenStates: Value<ChangeAddressScreenState> = store.states()
        .map(ChangeAddressScreenStatesMapper())

    override fun onBackPressed() {
        intents.onNext(ChangeAddressComponent.PresenterArgs.BackPressed)
    }

    interface ChangeAddressViewModelFactory {
        fun create(cart: Cart, instanceKeeper: InstanceKeeper): ChangeAddressViewModelImpl
    }

}
