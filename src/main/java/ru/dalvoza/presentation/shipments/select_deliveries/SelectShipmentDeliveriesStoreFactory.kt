/*
 * Builds an MVIKotlin store that loads one shipment destination and lets the user manage which of
 * its deliveries are selected. The bootstrapper starts the load and sets up the router's
 * scan-result callback. Scan results that arrive before the load finishes are held back until the
 * destination is in state. While the state is Ready, intents remove deliveries, open the barcode
 * scanner or publish a Setup label for registry upload. A private reducer turns the executor's Msg
 * values into SelectDeliveriesStore.State.
 */
package ru.dalvoza.presentation.shipments.select_deliveries

import androidx.appcompat.app.AlertDialog
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import delivery.DeliveryId
import app.device.SdkAdapter
import io.reactivex.rxkotlin.subscribeBy
import app.navigation.SelectDeliveriesTarget as SelectShipmentDeliveriesTarget
import ru.dalvoza.R
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.utils.mvikotlin.rxjava.RxjavaExecutor
import rx.plusAssign
import shipment.Destination
import shipment.DestinationId
import shipment.ShipmentDataSourceHolder

class SelectShipmentDeliveriesStoreFactory(
        private val getDestination: ShipmentDataSourceHolder,
        private val storeFactory: StoreFactory,
        private val schedulers: SchedulerProvider,
        private val shipmentDeliveriesRouter: SelectShipmentDeliveriesRouter,
) {

    /**
     * Produces a factory tied to a given router, which the executor uses for scan results, the
     * hosting fragment and navigation.
     */
    interface StoreCreator {
        fun create(router: SelectShipmentDeliveriesRouter): SelectShipmentDeliveriesStoreFactory
    }

    /**
     * Each call builds a separate store that starts in Loading; the bootstrapper sends one
     * DestinationAction, so the load starts as soon as the store initializes.
     */
    fun create(destinationId: String): SelectDeliveriesStore =
            object : SelectDeliveriesStore,
                    Store<SelectDeliveriesStore.Intent2, SelectDeliveriesStore.State, SelectDeliveriesStore.Message2> by storeFactory.create(
                            name = "SelectShipmentDeliveriesStore",
                            initialState = SelectDeliveriesStore.State.Loading,
                            bootstrapper = SimpleBootstrapper(DestinationAction(destinationId)),
                            executorFactory = ::ExecutorImpl,
                            reducer = StateReducer,
                    ) {}

    /**
     * Carries the destination id from the bootstrapper into executeAction.
     */
    private class DestinationAction(val destinationId: String)

    /**
     * Internal messages from the executor to StateReducer; they never leave this factory.
     */
    private sealed interface Msg {
        /**
         * Keeps the raw string id so that an Error state can retry the load with it.
         */
        class LoadFailed(
                val destinationId: String,
                val error: Throwable,
        ) : Msg

        class DestinationLoaded(val destination: Destination) : Msg
        object Loading : Msg
        /**
         * Carries an Error state's previousState back as the whole new state.
         */
        class StateRestored(val state: SelectDeliveriesStore.State) : Msg
        class SelectionChanged(val selectedDeliveries: Set<DeliveryId>) : Msg
    }

    /**
     * An inner class, so it can reach the factory's router, schedulers and data source.
     */
    private inner class ExecutorImpl : RxjavaExecutor<SelectDeliveriesStore.Intent2, DestinationAction, SelectDeliveriesStore.State, Msg, SelectDeliveriesStore.Message2>() {
        /**
         * Set to true on the first successful load and never reset; it decides whether a scan
         * result is dispatched at once or deferred.
         */
        private var destinationLoaded = false
        /**
         * Holds a scan result that arrived before the destination loaded. It is applied after
         * DestinationLoaded, because that message empties the selection.
         */
        private var pendingSelection: Set<DeliveryId>? = null

        override fun executeAction(action: DestinationAction, getState: () -> SelectDeliveriesStore.State) {
            super.executeAction(action, getState)
            // The load starts before the callback is registered, so a parked result can find
            // destinationLoaded still false and go to pendingSelection.
            loadDestination(action.destinationId)
            val onResult: (List<DeliveryId>) -> Unit = { scannedDeliveries ->
                val scannedSet = scannedDeliveries.toSet()
                if (destinationLoaded) {
                    dispatch(Msg.SelectionChanged(scannedSet))
                } else {
                    pendingSelection = scannedSet
                }
            }
            // The router holds a single callback, and this assignment points it at this executor.
            shipmentDeliveriesRouter.onResult = onResult
            // A result stored under key 100 before this executor existed is applied once and then
            // removed, so it is not replayed later.
            shipmentDeliveriesRouter.pendingResults[100]?.let { scannedDeliveries ->
                onResult(scannedDeliveries)
                shipmentDeliveriesRouter.pendingResults.remove(100)
            }
        }

        override fun executeIntent(intent: SelectDeliveriesStore.Intent2, getState: () -> SelectDeliveriesStore.State) {
            super.executeIntent(intent, getState)
            when (val state = getState()) {
                is SelectDeliveriesStore.State.Error ->
                    when (intent) {
                        is SelectDeliveriesStore.Intent2.ConfirmUpload -> {
                            // Only a state that was not Loading when the load failed is kept, so a
                            // null previousState means the load is retried with the id stored in
                            // Error.
                            val prevState = state.previousState
                            if (prevState != null) dispatch(Msg.StateRestored(prevState))
                            else loadDestination(state.destinationId.value)
                        }
                        else -> Unit
                    }
                is SelectDeliveriesStore.State.Loading -> return
                is SelectDeliveriesStore.State.Ready ->
                    when (intent) {
                        is SelectDeliveriesStore.Intent2.RemoveDelivery -> {
                            val deliveryId = intent.deliveryId
                            // Removes the id only when it is present. With scanned {A, B},
                            // removing B gives {A}, and upload stays allowed. Removing A
                            // afterwards gives {}, and the reducer turns canUploadRegistry off.
                            val selectedDeliveries = run {
                                val alreadySelected =
                                        state.scannedDeliveries.contains(DeliveryId(deliveryId))
                                val selection = state.scannedDeliveries
                                if (alreadySelected) {
                                    selection - DeliveryId(deliveryId)
                                } else {
                                    selection
                                }
                            }
                            dispatch(Msg.SelectionChanged(selectedDeliveries))
                        }
                        is SelectDeliveriesStore.Intent2.Dismiss -> {
                            // Dismiss does nothing while no delivery is selected.
                            if (state.canUploadRegistry) {
                                // The Setup label lists only the scanned deliveries, in the order
                                // they have in state.deliveries.
                                val goToRegistryUpload: () -> Unit = {
                                    publish(SelectDeliveriesStore.Message2.Setup(
                                            title = state.title,
                                            destinationId = state.destinationId.value,
                                            deliveryMethod = state.deliveryMethod,
                                            selectedDeliveries = state.deliveries
                                                    .filter {
                                                        state.scannedDeliveries.contains(it.id)
                                                    },
                                    ))
                                }

                                // Compares sizes only. With 3 deliveries and 3 scanned ids, the
                                // label is published at once; with 2 of 3, the user is asked to
                                // confirm first.
                                if (state.scannedDeliveries.size == state.deliveries.size) {
                                    goToRegistryUpload.invoke()
                                } else {
                                    val fragment = shipmentDeliveriesRouter.fragment
                                    // requireContext throws if the fragment is not attached to a
                                    // context when Dismiss arrives.
                                    val context = fragment.requireContext()
                                    // Yes runs goToRegistryUpload through ConfirmClickListener; No
                                    // has a null listener, so the dialog just closes and nothing
                                    // is published.
                                    AlertDialog.Builder(context)
                                            .setTitle(R.string.confirm_dialog_title)
                                            .setMessage(context.getText(R.string.confirm_dismiss_deliveries_upload_message))
                                            .setPositiveButton(R.string.label_yes, ConfirmClickListener(goToRegistryUpload))
                                            .setNegativeButton(R.string.label_no, null)
                                            .show()
                                }
                            }
                        }
                        is SelectDeliveriesStore.Intent2.Back -> {
                            // Открываем экран сканера штрихкодов
                            val rootRouter = shipmentDeliveriesRouter.fragment.findRouter()

                            // The scanner gets the full delivery list and the current selection as
                            // a list. Its result is addressed to a target built from this screen's
                            // fragment.
                            val screen = SelectDeliveriesScreen.newCodeScanner(
                                    input = SelectDeliveriesScreen.ScannedState(
                                            deliveries = state.deliveries,
                                            scannedDeliveries = state.scannedDeliveries.toList(),
                                    ),
                                    resultReceiver = SelectShipmentDeliveriesTarget(shipmentDeliveriesRouter.fragment),
                            )

                            SdkAdapter.subscribeWith(screen, false, rootRouter)
                        }
                        is SelectDeliveriesStore.Intent2.ConfirmUpload -> return
                    }
            }
        }

        /**
         * Loading is dispatched when the subscription is made, and the result is switched to the
         * main scheduler before it is dispatched. The subscription goes into the executor's
         * disposables.
         */
        private fun loadDestination(destinationId: String) {
            disposables += getDestination.shipmentDataSource.getDestination(destinationId)
                    .observeOn(schedulers.mainScheduler)
                    .doOnSubscribe { dispatch(Msg.Loading) }
                    .subscribeBy(
                            onSuccess = { destination ->
                                dispatch(Msg.DestinationLoaded(destination))
                                destinationLoaded = true
                                pendingSelection?.let { scannedDeliveries ->
                                    dispatch(Msg.SelectionChanged(scannedDeliveries))
                                }
                            },
                            onError = { dispatch(Msg.LoadFailed(destinationId, error = it)) },
                    )
        }
    }

    /**
     * Every message yields a new state except SelectionChanged outside Ready. Loading always
     * discards what was shown, and StateRestored adopts the carried state unchanged.
     */
    private object StateReducer : Reducer<SelectDeliveriesStore.State, Msg> {
        /**
         * SelectionChanged only changes Ready, and canUploadRegistry always follows whether the
         * selection is non-empty. DestinationLoaded maps a null name to an empty title and null
         * deliveries to an empty list, and always clears the selection. LoadFailed keeps the state
         * it replaces, unless that is Loading, so a retry can restore it or else reload.
         */
        override fun SelectDeliveriesStore.State.reduce(msg: Msg): SelectDeliveriesStore.State =
                when (msg) {
                    is Msg.SelectionChanged -> when (this) {
                        is SelectDeliveriesStore.State.Ready -> copy(
                                scannedDeliveries = msg.selectedDeliveries,
                                canUploadRegistry = msg.selectedDeliveries.isNotEmpty(),
                        )
                        else -> this
                    }
                    is Msg.DestinationLoaded -> SelectDeliveriesStore.State.Ready(
                            title = msg.destination.name.orEmpty(),
                            destinationId = msg.destination.id,
                            deliveries = msg.destination.orderDeliveries.orEmpty(),
                            scannedDeliveries = emptySet(),
                            canUploadRegistry = false,
                            deliveryMethod = msg.destination.deliveryMethod,
                    )
                    is Msg.LoadFailed ->
                        SelectDeliveriesStore.State.Error(
                                destinationId = DestinationId(msg.destinationId),
                                previousState = takeIf { it !is SelectDeliveriesStore.State.Loading },
                                throwable = msg.error,
                        )
                    is Msg.Loading -> SelectDeliveriesStore.State.Loading
                    is Msg.StateRestored -> msg.state
                }
    }
}
