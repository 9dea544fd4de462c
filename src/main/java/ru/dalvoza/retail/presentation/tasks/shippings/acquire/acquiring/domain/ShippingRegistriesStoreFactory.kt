/*
 * Builds an MVIKotlin store for the shipping-registry screen, whose state goes from Idle to Ready
 * to ShouldCreateRegistry, with Error wrapping whichever state failed. The bootstrapper fires
 * Action.Init once. executeAction then branches on the current state to start loading or registry
 * creation, and executeIntent turns user intents into StateChanged messages. Several intents
 * dispatch a new state and then forward Init, so the state-driven step runs again.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.domain

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import delivery.InvoiceNumber
import kotlinx.coroutines.launch
import app.shipping.ShippingRegistryRepository

class ShippingRegistriesStoreFactory(
    internal val dataSource: ShippingRegistryRepository,
    internal val storeFactory: StoreFactory,
    internal val name: String?,
) {

    /**
     * Each call builds a separate store. Because the initial state is Idle and the bootstrapper
     * sends Init, the first executeAction starts loading.
     */
    fun create(): ShippingRegistriesStore =
        object : ShippingRegistriesStore,
            Store<ShippingRegistriesStore.Intent, ShippingRegistriesStore.State, ShippingRegistriesStore.Label> by storeFactory.create(
                initialState = ShippingRegistriesStore.State.Idle,
                bootstrapper = SimpleBootstrapper(Action.Init),
                executorFactory = { ExecutorImpl() },
                reducer = ReducerImpl,
            ) {}

    internal sealed interface Message {
        class Failed(val err: Throwable) : Message
        class StateChanged(val newState: ShippingRegistriesStore.State) : Message
    }

    internal sealed interface Action {
        object Init : Action
    }

    /**
     * Failed stores the state that was current at the error as previousState, which Submit later
     * restores. StateChanged carries a complete state, so callers copy the old state to change a
     * single field.
     */
    internal object ReducerImpl : Reducer<ShippingRegistriesStore.State, Message> {
        override fun ShippingRegistriesStore.State.reduce(msg: Message): ShippingRegistriesStore.State =
            when (msg) {
                is Message.Failed -> ShippingRegistriesStore.State.Error(
                    previousState = this,
                    error = msg.err,
                )
                is Message.StateChanged -> msg.newState
            }
    }

    fun interface Factory {
        fun create(name: String?): ShippingRegistriesStoreFactory
    }

    internal inner class ExecutorImpl : CoroutineExecutor<ShippingRegistriesStore.Intent, Action, ShippingRegistriesStore.State, Message, ShippingRegistriesStore.Label>() {
        override fun executeAction(action: Action) {
            super.executeAction(action)
            // Init is ignored in Error, where only Submit leads out, and in Ready, which waits for
            // intents. Idle and ShouldCreateRegistry launch work in the executor scope and pass
            // dispatch and publish as callbacks.
            when (val state = state()) {
                is ShippingRegistriesStore.State.Error -> return
                ShippingRegistriesStore.State.Idle -> scope.launch { loadPackagesAction(dispatch = { dispatch(it) }) }
                is ShippingRegistriesStore.State.Ready -> {
                    // Wait
                }
                is ShippingRegistriesStore.State.ShouldCreateRegistry -> scope.launch {
                    createRegistryAction(
                        state = state,
                        publish = { publish(it) },
                        dispatch = { dispatch(it) },
                    )
                }
            }
        }

        override fun executeIntent(
            intent: ShippingRegistriesStore.Intent,
        ) {
            super.executeIntent(intent)
            val state = state()
            when (intent) {
                // Refresh changes no state; it only publishes Closed, which LabelsMapper turns
                // into Event.Close.
                ShippingRegistriesStore.Intent.Refresh -> publish(ShippingRegistriesStore.Label.Closed())
                ShippingRegistriesStore.Intent.Confirm -> {
                    // Ignored unless Ready holds at least one scanned package. The state is
                    // dispatched before Init is forwarded so that executeAction, which reads
                    // state(), finds ShouldCreateRegistry.
                    if (state is ShippingRegistriesStore.State.Ready && state.scannedPackages.isNotEmpty()) {
                        dispatch(Message.StateChanged(ShippingRegistriesStore.State.ShouldCreateRegistry(state.scannedPackages)))
                        forward(Action.Init)
                    }
                }
                is ShippingRegistriesStore.Intent.PackagesScanned -> {
                    if (state !is ShippingRegistriesStore.State.Ready) return
                    // Keep only packages whose number matches the expected one for their invoice
                    val scanned = intent.scannedPackages
                        .filter { (invoice, packageNumber) ->
                            state.packages[invoice] != null && state.packages[invoice]?.packageNumber == packageNumber
                        }
                    // The filtered map replaces scannedPackages instead of adding to it. Example:
                    // with packages {A: package 1}, incoming {A→1, B→2} gives {A→1}, and incoming
                    // {A→3} gives an empty map.
                    dispatch(
                        Message.StateChanged(
                            state.copy(scannedPackages = scanned)
                        )
                    )
                }
                is ShippingRegistriesStore.Intent.InvoiceScanned -> {
                    // Drops that invoice's entry. The raw value is wrapped back into InvoiceNumber
                    // to act as the map key, and an unknown invoice leaves the map unchanged.
                    if (state is ShippingRegistriesStore.State.Ready) {
                        dispatch(
                            Message.StateChanged(
                                state.copy(
                                    scannedPackages = state.scannedPackages - InvoiceNumber(intent.invoiceNumber)
                                )
                            )
                        )
                    }
                }
                ShippingRegistriesStore.Intent.Submit -> {
                    if (state is ShippingRegistriesStore.State.Error) {
                        dispatch(
                            Message.StateChanged(
                                newState = state.previousState
                            )
                        )
                        // Forwarding Init after restoring previousState re-runs the step that
                        // failed, for example reloading from Idle or creating the registry again
                        // from ShouldCreateRegistry.
                        forward(Action.Init)
                    }
                }
            }
        }
    }
}
