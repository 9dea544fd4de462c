/*
 * Defers building the address map's presenter: the six providers are stored without being read,
 * and each create call reads every one of them. The factory can therefore be built before those
 * sources are ready. Only the strings and the resolver come from the caller.
 */
package ru.dalvoza.presentation.choose.map

import javax.inject.Provider
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.address.choose.AddressChooseEventsMediator
import ru.dalvoza.domain.address.choose.AddressHolder
import ru.dalvoza.geocoder.domain.ReverseGeocode
import ru.dalvoza.location.domain.GetCurrentAddress
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi

/**
 * Builds the address map's presenter from the chooser's sources; di.MapPresenterProvider adds the
 * map's strings and the location issue resolver.
 */
class MapPresenterFactory(
    private val mediator: Provider<AddressChooseEventsMediator>,
    private val reverseGeocode: Provider<ReverseGeocode>,
    private val getCurrentAddress: Provider<GetCurrentAddress>,
    private val addressHolder: Provider<AddressHolder>,
    private val mapOptions: Provider<MapOptionsProvider>,
    private val schedulers: Provider<SchedulerProvider>,
) {
    /**
     * The arguments must follow AddressChooseMapPresenter's constructor order: mediator, geocoder,
     * current address, holder, map options and schedulers, then the caller's strings and resolver.
     * Each call builds a new presenter.
     */
    fun create(strings: ChooseMapHelper, resolveLocationIssues: ResolveLocationIssuesOnUi) = AddressChooseMapPresenter(
        mediator.get(),
        reverseGeocode.get(),
        getCurrentAddress.get(),
        addressHolder.get(),
        mapOptions.get(),
        schedulers.get(),
        strings,
        resolveLocationIssues,
    )
}
