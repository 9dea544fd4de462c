/*
 * Backs the pickup point card. It loads the point through the interactor into a Value of
 * AboutPlaceState, and sends map and selection results over an Rx subject. Coroutines run in a
 * scope kept in the InstanceKeeper, while the state and the subject belong to this object, so a
 * recreated card loads again. Load and select both fall back to an error state whose retry reloads
 * the point.
 */
package ru.dalvoza.pickup_point.about.presentation

import com.arkivanov.essenty.instancekeeper.getOrCreate

import app.geo.GeoPoint
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import pickup.PickupPoint
import pickupresult.AboutResult
import ru.dalvoza.design.place.about.AboutPlaceState
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.pickup_point.ShortPickupPoint
import ru.dalvoza.pickup_point.about.domain.PickupPointAboutInteractor

/**
 * A pickup point's card: it loads the point (GET api/pickup-points/{id}/) and shows it; its button
 * sends the cart there (POST /api/cart/delivery/) and hands the point back with that delivery; a
 * tap on the map shows the point in a map application.
 */
class AboutPickupPointComponent(
    private val interactor: PickupPointAboutInteractor,
    private val pickupPoint: ShortPickupPoint,
    @Suppress("unused") private val location: GeoPoint?,
    private val showMap: Boolean,
    @Suppress("unused") private val cartProducts: List<CartProduct>,
    instanceKeeper: InstanceKeeper,
) {

    fun interface Factory {
        fun create(
            pickupPoint: ShortPickupPoint,
            location: GeoPoint?,
            showMap: Boolean,
            cartProducts: List<CartProduct>,
            instanceKeeper: InstanceKeeper,
        ): AboutPickupPointComponent
    }

    sealed interface Output {
        /**
         * Carries the card's ShortPickupPoint, not the loaded PickupPoint, together with the back
         * end's delivery price and date.
         */
        data class PickupPointSelected(val pickupPoint: ShortPickupPoint?, val message: AboutResult.Delivery?) : Output
        data class ShowOnMap(val name: String, val location: GeoPoint) : Output
    }

    /** Its requests live as long as the screen's instances (they end when the screen is finished). */
    private class Requests : InstanceKeeper.Instance {
        val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        override fun onDestroy() = scope.cancel()
    }

    /**
     * One scope per InstanceKeeper, cancelled in onDestroy. It runs on the main dispatcher, so
     * state writes happen on the main thread.
     */
    private val scope = instanceKeeper.getOrCreate(Requests::class) { Requests() }.scope

    private val state = MutableValue<AboutPlaceState>(AboutPlaceState.LoadingState)
    val model: Value<AboutPlaceState> = state

    /**
     * A PublishSubject: only subscribers present when an output is emitted see it.
     */
    private val outputSubject = PublishSubject.create<Output>()
    val outputs: Observable<Output> = outputSubject

    init {
        load()
    }

    private fun load() {
        // Reset to Loading on every call, so a retry from the error state shows progress.
        state.value = AboutPlaceState.LoadingState
        scope.launch {
            val next: AboutPlaceState = runCatching { interactor.getPickupPoint(pickupPoint.id) }
                .fold({ ready(it) }, { AboutPlaceState.ErrorState(it, ::load) })
            state.value = next
        }
    }

    /**
     * The button shows only for an available point. Opening hours are wrapped only when working
     * hours are present. Badge and services are always empty here.
     */
    private fun ready(point: PickupPoint) = AboutPlaceState.ReadyState(
        id = point.id,
        title = point.name,
        subtitle = point.description,
        badge = null,
        address = point.address,
        openingHours = point.workingHours?.let { AboutPlaceState.OpeningHours(it) },
        isMapVisible = showMap,
        coordinates = point.coordinates,
        onMapClick = { outputSubject.onNext(Output.ShowOnMap(point.name, point.coordinates)) },
        services = emptyList(),
        photos = point.photos,
        isButtonVisible = point.isAvailable,
        onButtonClick = ::select,
    )

    private fun select() {
        // No loading state is shown while selecting; the card stays Ready. Success emits
        // PickupPointSelected. Failure shows an error whose retry reloads the point rather than
        // selecting it again.
        scope.launch {
            runCatching { interactor.selectPickupPoint(pickupPoint.id) }.fold(
                { outputSubject.onNext(Output.PickupPointSelected(pickupPoint, it)) },
                { state.value = AboutPlaceState.ErrorState(it, ::load) },
            )
        }
    }
}
