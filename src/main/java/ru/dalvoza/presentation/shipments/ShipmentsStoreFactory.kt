/*
 * Builds an MVIKotlin store for a shipments screen that first gets the user's location and then
 * loads three sections of shipments: pickup, delivery and drop-off. On bootstrap the executor asks
 * the UI to resolve location issues, puts its location loader into the PendingActionState,
 * subscribes to a shipment-change stream, and starts the first location fetch. A successful
 * location fetch leads to getShipments, which zips three sources into a section map. Every state
 * change goes through Message objects and ReducerImpl. The executor's loading flag and disposables
 * are shared by every subscription it starts.
 */
package ru.dalvoza.presentation.shipments

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import io.reactivex.Single
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.delivery.DeliveryDataSource
import ru.dalvoza.domain.device.permissions.error.PermissionDeniedPermanentlyException
import ru.dalvoza.domain.device.permissions.error.UserRoutedToSettingsForPermissionResolving
import ru.dalvoza.domain.shipment.GetShipmentUseCase
import ru.dalvoza.location.domain.GetCurrentLocation
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi
import ru.dalvoza.presentation.shipments.ShipmentsStore.ShipmentsStoreState.ErrorState
import ru.dalvoza.presentation.shipments.ShipmentsStore.ShipmentsStoreState.LoadingState
import ru.dalvoza.presentation.shipments.ShipmentsStore.ShipmentsStoreState.ReadyState
import ru.dalvoza.presentation.shipments.ShipmentsViewModel.ShipmentSection
import ru.dalvoza.presentation.shipments.ShipmentsViewModel.ShipmentSection.SectionState
import ru.dalvoza.utils.mvikotlin.rxjava.RxjavaExecutor
import app.geo.GeoPoint
import app.shipment.factories.ShipmentCountFunction
import app.shipment.factories.ShipmentFetchFunction
import shipment.Destination
import shipment.DestinationId
import shipment.ShipmentDestinationSource
import ru.dalvoza.retail.R

/**
 * The shipmentsRouter is the only object handed back to callers: the executor writes its retry
 * action and a pending flag into it.
 */
class ShipmentsStoreFactory(
    private val getCurrentLocation: GetCurrentLocation,
    private val getShipments: GetShipmentUseCase,
    private val deliveriesDataSource: DeliveryDataSource,
    private val getDestinations: ShipmentFetchFunction,
    private val subscribeToShipmentChanging: ShipmentCountFunction,
    private val resolveLocationIssuesOnUi: ResolveLocationIssuesOnUi,
    private val storeFactory: StoreFactory,
    private val resourceManager: ShipmentsLabelFactory,
    private val schedulers: SchedulerProvider,
    private val shipmentsRouter: PendingActionState,
) {

    /**
     * Builds a factory bound to the given PendingActionState, so each store made by it reports to
     * that state object.
     */
    interface StoreFactoryCreator {
        fun create(
            router: PendingActionState
        ): ShipmentsStoreFactory
    }

    /**
     * Each call creates a new store that starts in LoadingState. SimpleBootstrapper sends one
     * Action, which runs executeAction once. ::ExecutorImpl gives each store its own executor, and
     * the executor is an inner class so it reads this factory's dependencies.
     */
    fun create(): ShipmentsStore =
        object : ShipmentsStore,
            Store<ShipmentsStore.ShipmentsStoreIntent, ShipmentsStore.ShipmentsStoreState, ShipmentsStore.ShipmentsStoreLabel> by storeFactory.create(
                name = "ShipmentsStore",
                initialState = LoadingState,
                bootstrapper = SimpleBootstrapper(Action()),
                executorFactory = ::ExecutorImpl,
                reducer = ReducerImpl
            ) {}

    inner class ExecutorImpl :
        RxjavaExecutor<
            ShipmentsStore.ShipmentsStoreIntent,
            Action,
            ShipmentsStore.ShipmentsStoreState,
            Message,
            ShipmentsStore.ShipmentsStoreLabel
            >() {

        // True from the subscription of a shipments fetch until that fetch succeeds or fails.
        // While it is true, getShipments returns at once, so a refresh or change notification that
        // arrives during a load starts no second fetch.
        var loading = false

        override fun executeAction(
            action: Action,
            getState: () -> ShipmentsStore.ShipmentsStoreState
        ) {
            super.executeAction(action, getState)
            // The result of this resolution request is ignored. Its disposable joins the
            // executor's disposables so it is cleared with them.
            resolveLocationIssuesOnUi.resolveWithMessage(resourceManager.getFormattedString(R.string.shipments_location_permission_message))
                .subscribe()
                .let { disposables += it }

            // Hands getLocation to whoever holds the PendingActionState, so they can restart the
            // whole location-then-shipments load from outside the store.
            shipmentsRouter.action = ::getLocation

            // Each emission reloads shipments only when the current state is ReadyState; in
            // LoadingState or ErrorState it is ignored. The stream is subscribed on the IO
            // scheduler and observed on the main one. An error ends the subscription without any
            // state change.
            subscribeToShipmentChanging.execute(NoParams)
                .subscribeOn(schedulers.ioScheduler)
                .observeOn(schedulers.mainScheduler)
                .subscribeBy(
                    onError = {
                        // failures of the change stream are ignored
                    },
                    onNext = { states ->
                        val state = getState()
                        if (state is ReadyState) {
                            // Passes the current sections so expansion survives the reload, but
                            // showLoading is true, so LoadingState replaces the list while
                            // fetching.
                            getShipments(
                                state.shipmentSections,
                                state.userLocation,
                                true
                            )
                            // Published as soon as the fetch is started, not when it completes. It
                            // is also published when getShipments returned early because a load
                            // was already running.
                            publish(ShipmentsStore.ShipmentsStoreLabel.ShowMessageLabel(resourceManager.getString(R.string.shipments_updated)))
                        }
                    }
                ).let { disposables += it }

            // Runs last, so the change subscription and router action are already in place when
            // the first load begins.
            getLocation()
        }

        override fun executeIntent(
            intent: ShipmentsStore.ShipmentsStoreIntent,
            getState: () -> ShipmentsStore.ShipmentsStoreState
        ) {
            super.executeIntent(intent, getState)
            // Read once, so every branch decides on the state as it was when the intent arrived.
            val state = getState()

            when (intent) {
                is ShipmentsStore.ShipmentsStoreIntent.SelectSectionIntent -> {
                    if (state is ReadyState) {
                        // Flips isExpanded for the chosen section only; for example, if PICKUP was
                        // collapsed it becomes expanded and DELIVER and DROP_OFF keep theirs. The
                        // result is re-dispatched as Loaded with the same location and refresh
                        // flag. Outside ReadyState the intent does nothing.
                        val newState = state.shipmentSections
                            .mapValues { (section, state) ->
                                if (section == intent.section) {
                                    state.copy(isExpanded = !state.isExpanded)
                                } else {
                                    state
                                }
                            }
                        dispatch(Message.Loaded(newState, state.userLocation, state.isSwipeRefreshInProgress))
                    }

                }
                is ShipmentsStore.ShipmentsStoreIntent.RefreshIntent -> {
                    if (state is ReadyState) {
                        // Shows the refresh indicator by re-dispatching the current data with
                        // refreshing true, then fetches with showLoading false so the list stays
                        // visible. The indicator clears when the fetch dispatches Loaded with
                        // false, or when Error replaces the state.
                        dispatch(Message.Loaded(state.shipmentSections, state.userLocation, true))
                        getShipments(
                            state.shipmentSections,
                            state.userLocation,
                            false
                        )
                    }
                }
                is ShipmentsStore.ShipmentsStoreIntent.BackIntent -> {
                    // Back only retries from ErrorState, restarting from the location fetch; in
                    // any other state it is ignored.
                    if (state is ErrorState) {
                        getLocation()
                    }
                }
            }
        }


        fun getLocation() {
            // Loading is dispatched on subscription. Permanent denial and any other error become
            // ErrorState. UserRoutedToSettingsForPermissionResolving only sets pending and
            // dispatches nothing, so the state stays Loading. On success the fetch gets an empty
            // previous map, so all sections start collapsed.
            getCurrentLocation.execute(NoParams)
                .observeOn(schedulers.mainScheduler)
                .doOnSubscribe { dispatch(Message.Loading) }
                .subscribeBy(
                    onError = {
                        when (it) {
                            is PermissionDeniedPermanentlyException -> dispatch(Message.Error(it))
                            is UserRoutedToSettingsForPermissionResolving -> {
                                shipmentsRouter.pending = true
                            }
                            else -> dispatch(Message.Error(it))
                        }
                    },
                    onSuccess = { userLocation ->
                        getShipments(
                            previousSections = mapOf(),
                            userLocation = userLocation,
                            showLoading = true,
                        )
                    }
                ).let { disposables += it }
        }

        fun getShipments(
            previousSections: Map<ShipmentSection, SectionState>,
            userLocation: GeoPoint,
            showLoading: Boolean
        ) {
            if (loading) return

            // Single.zip waits for all three sources and fails as a whole if any one fails. PICKUP
            // comes from the shipment use case, with each shipmentDestination turned into a
            // Destination that carries the shipment's deliveries and keeps its source. DELIVER
            // wraps getDestinations results with a null source. DROP_OFF builds a Destination from
            // each route's shop: the name is the shop description, or the shop address when the
            // description is blank. Each section keeps its previous isExpanded, or false if it had
            // none.
            val getDestinationsSingle = getDestinations.execute(NoParams)
            val getShipmentsSingle = getShipments.execute(GetShipmentUseCase.ShipmentParams())
            val deliveriesSingle = deliveriesDataSource.getDeliveries(DeliveryDataSource.DeliveryType.DROP_OFF)

            Single.zip(
                getDestinationsSingle,
                getShipmentsSingle,
                deliveriesSingle
            ) { deliverShipments, pickupShipments, dropOffShipments ->
                mapOf(
                    ShipmentSection.PICKUP to SectionState(
                        pickupShipments.map { shipment ->
                            ShipmentDestinationSource(
                                destination = shipment.shipmentDestination.let {
                                    // Arguments are positional, so their order must match
                                    // Destination's constructor.
                                    Destination(
                                        DestinationId(it.id),
                                        it.shop,
                                        it.name,
                                        it.address,
                                        it.description,
                                        it.location,
                                        it.metro,
                                        it.deliveryMethod.id,
                                        shipment.deliveries
                                    )
                                },
                                source = shipment.source,
                            )
                        },
                        previousSections[ShipmentSection.PICKUP]?.isExpanded ?: false
                    ),
                    ShipmentSection.DELIVER to SectionState(
                        deliverShipments.map { destination ->
                            ShipmentDestinationSource(
                                destination = destination,
                                source = null
                            )
                        },
                        previousSections[ShipmentSection.DELIVER]?.isExpanded ?: false
                    ),
                    ShipmentSection.DROP_OFF to SectionState(
                        dropOffShipments.map { route ->
                            ShipmentDestinationSource(
                                destination = Destination(
                                    id = DestinationId(route.id),
                                    outlet = route.shop,
                                    name = route.shop.description.ifBlank { null }
                                        ?: route.shop.address,
                                    address = route.shop.name,
                                    description = "",
                                    location = route.shop.location,
                                    metro = route.shop.metro,
                                    deliveryMethod = "",
                                    orderDeliveries = null,
                                ),
                                source = null,
                            )
                        },
                        previousSections[ShipmentSection.DROP_OFF]?.isExpanded ?: false
                    )
                )
            }
                .observeOn(schedulers.mainScheduler)
                .doOnSubscribe {
                    // Set on subscription and cleared by doOnEvent on both success and error.
                    loading = true
                    // A refresh passes false here, so the current ReadyState stays on screen until
                    // Loaded or Error arrives.
                    if (showLoading) {
                        dispatch(Message.Loading)
                    }
                }
                .doOnEvent { _, _ -> loading = false }
                .subscribeBy(
                    onError = { err -> dispatch(Message.Error(err)) },
                    onSuccess = { sections ->
                        dispatch(Message.Loaded(sections, userLocation, false))
                    }
                ).let { disposables += it }
        }

    }

    /**
     * Carries no data; the bootstrapper sends the only instance, which triggers executeAction.
     */
    class Action

    /**
     * The only way the executor changes state: each message maps to exactly one state in
     * ReducerImpl.
     */
    sealed interface Message {
        class Loaded(
            val sections: Map<ShipmentSection, SectionState>,
            val userLocation: GeoPoint,
            val refreshing: Boolean
        ) : Message

        object Loading : Message
        class Error(val throwable: Throwable) : Message
    }

    /**
     * Loaded builds a ReadyState from the message alone, and Loading drops any previous data.
     * Error keeps the previous ReadyState when there was one, otherwise null. For example, a
     * failed refresh keeps the shown sections (with refreshing still true), while a failure after
     * Loading keeps nothing.
     */
    object ReducerImpl : Reducer<ShipmentsStore.ShipmentsStoreState, Message> {
        override fun ShipmentsStore.ShipmentsStoreState.reduce(
            msg: Message
        ): ShipmentsStore.ShipmentsStoreState {
            return when (msg) {
                is Message.Loaded -> ReadyState(msg.sections, msg.userLocation, msg.refreshing)
                Message.Loading -> LoadingState
                is Message.Error -> ErrorState(this as? ReadyState, msg.throwable)
            }
        }
    }
}
