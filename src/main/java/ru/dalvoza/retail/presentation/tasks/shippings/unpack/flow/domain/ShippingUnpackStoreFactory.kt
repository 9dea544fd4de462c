/*
 * Builds the unpack store, which starts in Ready with the given package and no items. Each intent
 * goes to ExecutorImpl. The item edits change the map only while the state is Ready.
 * CreateRegistry moves to RegistryCreating and forwards Start, and executeAction then launches
 * unpackShipping on the repository. A success publishes RegistryCreated. A failure is dispatched
 * as Failed, and ReducerImpl turns it into Error. The bootstrapper gets no actions, so Start runs
 * only when an intent forwards it.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.domain

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch
import ru.dalvoza.domain.Result2 as Result
import app.shipping.PackageToUnpack
import app.shipping.ShippingRegistryRepository

class ShippingUnpackStoreFactory(
    private val storeFactory: StoreFactory,
    private val shippingsDataSource: ShippingRegistryRepository,
) {

    /**
     * Each call builds a new store through an object that delegates the Store interface to
     * storeFactory.create, so separate packages never share state.
     */
    fun create(pkg: PackageToUnpack): ShippingUnpackStore =
        object : ShippingUnpackStore,
            Store<ShippingUnpackStore.Intent, ShippingUnpackStore.State, ShippingUnpackStore.Label> by storeFactory.create(
                name = "ShippingUnpackStore",
                initialState = ShippingUnpackStore.State.Ready(pkg, emptyMap()),
                bootstrapper = SimpleBootstrapper<Action>(),
                executorFactory = ::ExecutorImpl,
                reducer = ReducerImpl
            ) {}

    /**
     * Executor-to-reducer messages: Failed carries an error, and StateChanged carries a whole new
     * state that the executor has already computed.
     */
    private sealed interface Message {
        class Failed(val err: Throwable) : Message

        class StateChanged(val newState: ShippingUnpackStore.State) : Message
    }

    private object ReducerImpl : Reducer<ShippingUnpackStore.State, Message> {
        /**
         * StateChanged replaces the state as it stands, so all transition logic lives in the
         * executor. Failed wraps the current state in Error. If that state is RegistryCreating
         * with two items, the saved state is Ready with the same package and the same two items.
         */
        override fun ShippingUnpackStore.State.reduce(msg: Message): ShippingUnpackStore.State =
            when (msg) {
                is Message.Failed -> {
                    // A failed registry creation goes back to Ready as the state to return to
                    ShippingUnpackStore.State.Error(
                        previousState = if (this is ShippingUnpackStore.State.RegistryCreating) {
                            ShippingUnpackStore.State.Ready(pkg, scannedItems)
                        } else {
                            this
                        },
                        error = msg.err
                    )
                }

                is Message.StateChanged -> msg.newState
            }
    }

    sealed interface Action {
        object Start : Action
    }

    interface StoreFactoryProvider {
        fun storeFactory(): ShippingUnpackStoreFactory
    }

    private inner class ExecutorImpl :
        CoroutineExecutor<ShippingUnpackStore.Intent, Action, ShippingUnpackStore.State, Message, ShippingUnpackStore.Label>() {

        /**
         * This relies on the StateChanged dispatched before forward(Start) already being reduced,
         * so that state() here reads the new state. Calling forward before dispatch would see the
         * old state.
         */
        override fun executeAction(action: Action) {
            super.executeAction(action)

            val state = state()
            // Only the RegistryCreating state starts the registry creation
            when {
                state is ShippingUnpackStore.State.Error -> Unit
                state is ShippingUnpackStore.State.Ready -> Unit
                state is ShippingUnpackStore.State.RegistryCreating -> {
                    // The lambda captures this RegistryCreating snapshot, so edits made after the
                    // launch do not change the items that are sent. Only the map's values go to
                    // the repository, not their keys.
                    scope.launch {
                        val createRes = shippingsDataSource.unpackShipping(
                            id = state.pkg.id.value,
                            items = state.scannedItems.values
                        )
                        // On success only a label is published, and the state stays
                        // RegistryCreating.
                        if (createRes is Result.Success) {
                            publish(ShippingUnpackStore.Label.RegistryCreated(createRes.data))
                        } else if (createRes is Result.Error) {
                            // The reducer stores Ready rather than RegistryCreating as the saved
                            // state, so after Retry the items can be edited and CreateRegistry is
                            // accepted again.
                            dispatch(Message.Failed(createRes.throwable))
                        }
                    }
                }
            }
        }

        override fun executeIntent(
            intent: ShippingUnpackStore.Intent,
        ) {
            super.executeIntent(intent)

            val state = state()
            when (intent) {
                // Retry is ignored unless the state is Error. It restores the saved state, and
                // executeAction then acts according to that restored state.
                ShippingUnpackStore.Intent.Retry -> {
                    if (state is ShippingUnpackStore.State.Error) {
                        dispatch(Message.StateChanged(state.previousState))
                        forward(Action.Start)
                    }
                }

                // This is accepted only from Ready, so a second CreateRegistry while
                // RegistryCreating starts no second repository call.
                ShippingUnpackStore.Intent.CreateRegistry -> {
                    if (state is ShippingUnpackStore.State.Ready) {
                        val newState = ShippingUnpackStore.State.RegistryCreating(
                            pkg = state.pkg,
                            scannedItems = state.scannedItems
                        )
                        dispatch(Message.StateChanged(newState))
                        forward(Action.Start)
                    }
                }

                is ShippingUnpackStore.Intent.DeleteItem -> {
                    // Removes the entry by item id. An id that is not in the map leaves the map
                    // unchanged.
                    if (state is ShippingUnpackStore.State.Ready) {
                        dispatch(
                            Message.StateChanged(
                                state.copy(
                                    scannedItems = state.scannedItems - intent.item.id
                                )
                            )
                        )
                    }
                }

                is ShippingUnpackStore.Intent.AddItem -> {
                    // Adding an item whose id is already present replaces the entry. Scanning id
                    // "A" twice leaves one entry holding the later item.
                    if (state is ShippingUnpackStore.State.Ready) {
                        dispatch(
                            Message.StateChanged(
                                state.copy(
                                    scannedItems = state.scannedItems + (intent.item.id to intent.item)
                                )
                            )
                        )
                    }
                }

                is ShippingUnpackStore.Intent.ReplaceItems -> {
                    // The whole map is swapped for the given one as is. Its keys are not checked
                    // against the item ids.
                    if (state is ShippingUnpackStore.State.Ready) {
                        dispatch(
                            Message.StateChanged(
                                state.copy(
                                    scannedItems = intent.items
                                )
                            )
                        )
                    }
                }
            }
        }
    }
}
