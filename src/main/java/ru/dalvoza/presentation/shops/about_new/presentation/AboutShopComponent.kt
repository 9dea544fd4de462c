package ru.dalvoza.presentation.shops.about_new.presentation

import app.geo.GeoPoint
import componentcontext.ComponentContext
import com.arkivanov.decompose.value.Value
import io.reactivex.Observable
import ru.dalvoza.design.place.about.AboutPlaceState
import ru.dalvoza.domain.cart.DeliveryOption
import ru.dalvoza.domain.shop.Shop

/** The "about the shop" sheet: what it shows and what it asks its host to do. */
interface AboutShopComponent {

    fun state(): Value<AboutPlaceState>

    fun outputs(): Observable<Output>

    sealed interface Output {
        /** The user picked [shop] (null: nothing to pick). */
        data class Select(val shop: Shop?) : Output

        /** Show the shop at [location] ([address] as its label) in a map app. */
        data class ShowOnMap(val location: GeoPoint, val address: String) : Output
    }

    fun interface Factory {
        /**
         * The sheet of [shop]; [location] is the user's point and [deliveryOption] the chosen
         * delivery, when known; [showMap] adds the map preview, [showSelectShopButton] the pick
         * button.
         */
        fun create(
            shop: Shop,
            location: GeoPoint?,
            deliveryOption: DeliveryOption?,
            showMap: Boolean,
            showSelectShopButton: Boolean,
            componentContext: ComponentContext,
        ): AboutShopComponent
    }
}
