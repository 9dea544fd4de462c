/*
 * Builds the about-the-shop sheet state once, from the given Shop, and holds it in a MutableValue
 * that nothing in this class changes afterwards. Map and button clicks are pushed as outputs
 * through a PublishSubject. The Factory object forwards its arguments to the constructor
 * unchanged.
 */
package ru.dalvoza.presentation.shops.about_new.presentation

import app.geo.GeoPoint
import componentcontext.ComponentContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.dalvoza.design.place.about.AboutPlaceState
import ru.dalvoza.domain.cart.DeliveryOption
import ru.dalvoza.domain.common.Image
import ru.dalvoza.domain.shop.Shop

/**
 * Shows the given [shop]: its name and placement, address, schedule, map preview (when
 * [showMap]), activities as services, photos and the pick button (when [showSelectShopButton]).
 * The shop comes complete, so nothing is loaded. [location] and [deliveryOption] are not shown by
 * this sheet.
 */
class DefaultAboutShopComponent(
    private val shop: Shop,
    private val location: GeoPoint?,
    private val deliveryOption: DeliveryOption?,
    private val showMap: Boolean,
    private val showSelectShopButton: Boolean,
    private val componentContext: ComponentContext?,
) : AboutShopComponent {

    /**
     * A PublishSubject keeps no past values, so a click made before the host subscribes to
     * outputs() reaches no one.
     */
    private val outputs = PublishSubject.create<AboutShopComponent.Output>()

    /**
     * Blank placement and schedule become null rather than blank text; for example, a schedule of
     * "  " gives openingHours = null. Each photo keeps its url and its first thumbnail (null when
     * it has none), with an empty list and null for the rest.
     */
    private val state = MutableValue<AboutPlaceState>(
        AboutPlaceState.ReadyState(
            id = shop.id,
            title = shop.name,
            subtitle = shop.placement.takeIf { it.isNotBlank() },
            badge = null,
            address = shop.address,
            openingHours = shop.schedule.takeIf { it.isNotBlank() }?.let(AboutPlaceState::OpeningHours),
            isMapVisible = showMap,
            coordinates = shop.location,
            onMapClick = { outputs.onNext(AboutShopComponent.Output.ShowOnMap(shop.location, shop.address)) },
            services = shop.activities.map { it.name },
            photos = shop.photos.map { Image(it.url, it.thumbnails.firstOrNull(), emptyList(), null) },
            isButtonVisible = showSelectShopButton,
            onButtonClick = { outputs.onNext(AboutShopComponent.Output.Select(shop)) },
        )
    )

    override fun state(): Value<AboutPlaceState> = state

    /**
     * Returned as Observable, so the interface offers callers no onNext.
     */
    override fun outputs(): Observable<AboutShopComponent.Output> = outputs

    object Factory : AboutShopComponent.Factory {
        override fun create(
            shop: Shop,
            location: GeoPoint?,
            deliveryOption: DeliveryOption?,
            showMap: Boolean,
            showSelectShopButton: Boolean,
            componentContext: ComponentContext,
        ): AboutShopComponent = DefaultAboutShopComponent(
            shop, location, deliveryOption, showMap, showSelectShopButton, componentContext
        )
    }
}
