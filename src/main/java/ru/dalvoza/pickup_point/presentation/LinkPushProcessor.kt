/*
 * Adapts the pickup points store to the screen. model maps each store state to a PickupPointState.
 * effect turns each selection label into two effects, centring the map and then opening the card,
 * and merges them with the effects raised by back and by the card's result. Marker taps and the
 * error's retry send intents back to the store, so they go through its executor. The store is kept
 * in the InstanceKeeper, so it outlives this view model together with its points and selection.
 */
package ru.dalvoza.pickup_point.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import extensions.asValue
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.collections.immutable.toImmutableList
import markers.MapMarker
import pickupresult.AboutResult
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.pickup_point.ShortPickupPoint
import ru.dalvoza.pickup_point.domain.DeliveryIssuingCourierScannerPresenter
import ru.dalvoza.pickup_point.domain.DeliveryIssuingCourierScannerPresenter.Intent
import ru.dalvoza.pickup_point.domain.DeliveryIssuingCourierScannerPresenter.Label
import ru.dalvoza.pickup_point.domain.DeliveryIssuingCourierScannerPresenter.State
import ru.dalvoza.presentation.map.MarkerGroup
import ru.dalvoza.utils.mvikotlin.rxjava.rxLabels

/**
 * The pickup points screen's view model over the store: the points are one map layer; a tapped
 * point is centred on the map and its card opened.
 */
class LinkPushProcessor(
    storeFactory: DeliveryIssuingCourierScannerPresenter.LoadingState2,
    private val rx: SchedulerProvider,
    instanceKeeper: InstanceKeeper,
) : PickupPointViewModel {

    /** Makes the view model of one screen, its store kept in [InstanceKeeper]. */
    interface PresenterArgs {
        fun create(disposableStore: InstanceKeeper): LinkPushProcessor
    }

    /**
     * getStore builds a store only when the keeper holds none, so a recreated view model reuses
     * the same store. The factory is asked for a store only in that case.
     */
    private val store = instanceKeeper.getStore { storeFactory.getFactory().create() }

    /**
     * Holds the effects that don't come from the store; a PublishSubject drops any value emitted
     * while nothing subscribes to effect.
     */
    private val screenEffects = PublishSubject.create<PickupPointViewModel.Effects>()

    /**
     * Each store state is mapped anew, so the marker and retry lambdas are new objects on every
     * emission.
     */
    override val model: Value<PickupPointState> = store.asValue().map(::toScreenState)

    /**
     * Observable.just emits the two effects in order, so the map centres at POINT_ZOOM before the
     * card opens. Everything is delivered on the main scheduler.
     */
    override val effect: Observable<PickupPointViewModel.Effects> = store.rxLabels
        .flatMap { label ->
            when (label) {
                is Label.PointSelected -> Observable.just(
                    PickupPointViewModel.Effects.ShowOnMap(label.point.coordinates, POINT_ZOOM),
                    PickupPointViewModel.Effects.ShowAboutPickupPoint(label.point),
                )
            }
        }
        .mergeWith(screenEffects)
        .observeOn(rx.mainScheduler)

    override fun onBackPressed() {
        // A null point and null delivery mean the screen closes with nothing chosen; the store's
        // selection is left unchanged.
        screenEffects.onNext(PickupPointViewModel.Effects.SelectPickupPoint(null, null))
    }

    override fun onAboutResult(point: ShortPickupPoint, deliveryData: AboutResult.Delivery?) {
        // Passes the card's choice straight on to the screen; the store is not told about it.
        screenEffects.onNext(PickupPointViewModel.Effects.SelectPickupPoint(point, deliveryData))
    }

    /**
     * Each Loaded state becomes a single marker layer that is shown, with no markers hidden. The
     * selected id, if any, both flags its marker and is the only highlighted id: selectedId "7"
     * gives {"7"}, and null gives an empty set.
     */
    private fun toScreenState(state: State): PickupPointState = when (state) {
        // Retry from the Error state sends Load, which shows Loading again before the new request.
        State.Loading -> PickupPointState.Loading
        is State.Error -> PickupPointState.Error(state.error) { store.accept(Intent.Load) }
        is State.Loaded -> PickupPointState.Loaded(
            layers = listOf(
                MarkerGroup(
                    POINTS_LAYER,
                    state.points.map { point ->
                        MapMarker(point.id, point.coordinates, point.id == state.selectedId) { store.accept(Intent.Select(point.id)) }
                    }.toImmutableList(),
                ),
            ),
            visibleLayerIds = listOf(POINTS_LAYER),
            hiddenMarkerIds = emptySet(),
            highlightedMarkerIds = setOfNotNull(state.selectedId),
            // The back end gives no zones, so there is nothing to toggle.
            zonesToggleVisible = false,
            pointZonesChecked = false,
            deliveryZonesChecked = false,
            onPointZonesClick = {},
            onDeliveryZonesClick = {},
        )
    }

    private companion object {
        /**
         * Used both as the single group's id and as the only visible layer id.
         */
        const val POINTS_LAYER = "pickup_points"
        const val POINT_ZOOM = 15f
    }
}
