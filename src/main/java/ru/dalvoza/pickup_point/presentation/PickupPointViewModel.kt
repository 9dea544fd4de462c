package ru.dalvoza.pickup_point.presentation

import app.geo.GeoPoint
import com.arkivanov.decompose.value.Value
import io.reactivex.Observable
import pickupresult.AboutResult
import ru.dalvoza.domain.pickup_point.ShortPickupPoint

/** The pickup points screen's view model: its state and what the screen must do next. */
interface PickupPointViewModel {

    val model: Value<PickupPointState>

    val effect: Observable<Effects>

    /** Back leaves the screen with no point chosen. */
    fun onBackPressed()

    /** The point's card chose [point] with its delivery [deliveryData]: the screen closes with it. */
    fun onAboutResult(point: ShortPickupPoint, deliveryData: AboutResult.Delivery?)

    sealed interface Effects {
        data class ShowOnMap(val point: GeoPoint, val zoom: Float) : Effects
        data class ShowAboutPickupPoint(val point: ShortPickupPoint) : Effects
        data class SelectPickupPoint(val point: ShortPickupPoint?, val deliveryDetails: AboutResult.Delivery?) : Effects
    }
}
