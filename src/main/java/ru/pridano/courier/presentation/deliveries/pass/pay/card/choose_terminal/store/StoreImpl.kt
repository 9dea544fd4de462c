/*
 * Wraps the store made by the factory's storeFactory and passes every Store call straight through
 * to it, so callers of ChooseTerminalStore deal with a single object.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.store

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer
import ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.store.ChooseTerminalStore.Intent2
import ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.store.ChooseTerminalStore.Label
import ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.store.ChooseTerminalStore.State

class StoreImpl(factory: ChooseTerminalStoreFactory) : ChooseTerminalStore, Store<Intent2, State, Label> {

    /**
     * Starts in Idle, and the bootstrapper sends a single Refresh. Each store gets a fresh
     * ExecutorImpl, while the ReducerImpl object is shared.
     */
    private val store = factory.storeFactory.create(
            name = "ChooseTerminalStore",
            initialState = State.Idle,
            bootstrapper = SimpleBootstrapper(
                    ChooseTerminalStoreFactory.Action.Refresh
            ),
            executorFactory = { factory.ExecutorImpl() },
            reducer = ChooseTerminalStoreFactory.ReducerImpl
    )

    override fun dispose() {
        store.dispose()
    }

    override fun states(observer: Observer<State>): Disposable {
        return store.states(observer)
    }

    override fun accept(intent: Intent2) {
        store.accept(intent)
    }

    override fun labels(observer: Observer<Label>): Disposable {
        return store.labels(observer)
    }

    override val state: State
        get() = store.state

    override val isDisposed: Boolean
        get() = store.isDisposed

    /**
     * Starts the inner store, which is when the bootstrapper's Refresh reaches the executor;
     * dispose releases the store.
     */
    override fun init() {
        store.init()
    }

}
