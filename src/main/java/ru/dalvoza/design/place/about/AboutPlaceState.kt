package ru.dalvoza.design.place.about

import androidx.annotation.DrawableRes
import app.geo.GeoPoint
import ru.dalvoza.domain.common.Image

/** What the "about a place" sheet (a shop or a pickup point) shows. */
sealed interface AboutPlaceState {

    data object LoadingState : AboutPlaceState

    /**
     * The place [id] named [title] (with an optional [subtitle]), an optional [badge], its
     * [address] and [openingHours], a map preview at [coordinates] when [isMapVisible] (a tap
     * calls [onMapClick]), its [services], its [photos], and the main button when
     * [isButtonVisible] (a tap calls [onButtonClick]).
     */
    data class ReadyState(
        val id: String,
        val title: String,
        val subtitle: String?,
        val badge: Badge?,
        val address: String,
        val openingHours: OpeningHours?,
        val isMapVisible: Boolean,
        val coordinates: GeoPoint,
        val onMapClick: () -> Unit,
        val services: List<String>,
        val photos: List<Image>,
        val isButtonVisible: Boolean,
        val onButtonClick: () -> Unit,
    ) : AboutPlaceState

    /** Loading failed with [error]; [onRetryClick] loads again. */
    data class ErrorState(
        val error: Throwable,
        val onRetryClick: () -> Unit,
    ) : AboutPlaceState

    /** A label shown before the address, with an optional drawable [icon]. */
    data class Badge(
        @DrawableRes val icon: Int?,
        val text: String,
    )

    /** The opening hours as shown, e.g. "10:00–22:00". */
    data class OpeningHours(val text: String) {
        fun asString(): String = text
    }
}
