package ru.dalvoza.presentation.choose.map

import io.reactivex.functions.Consumer
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.address.choose.AddressChooseEventsMediator
import ru.dalvoza.domain.address.choose.AddressHolder
import ru.dalvoza.geocoder.domain.ReverseGeocode
import ru.dalvoza.location.domain.GetCurrentAddress
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi
import ru.dalvoza.presentation.choose.map.data.MapEvent

/**
 * The address chooser's map presenter, built with what AddressChooseComponentImpl hands it, the view
 * model of [AddressChooseMapFragment]; [feature] takes the map screen's events.
 */
@Suppress("unused")
class AddressChooseMapPresenter(
    private val mediator: AddressChooseEventsMediator,
    private val reverseGeocode: ReverseGeocode,
    private val getCurrentAddress: GetCurrentAddress,
    private val addressHolder: AddressHolder,
    private val mapOptions: MapOptionsProvider,
    private val schedulers: SchedulerProvider,
    private val strings: ChooseMapHelper,
    private val resolveLocationIssues: ResolveLocationIssuesOnUi,
) {

    val feature = Feature()

    inner class Feature {
        /** The map's button tells the chooser that the address is chosen; the chooser returns the one held. */
        val events = Consumer<MapEvent> { event ->
            when (event) {
                MapEvent.ButtonClick -> mediator.onAddressChosen()
            }
        }
    }
}
