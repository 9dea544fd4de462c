package ru.dalvoza.presentation.choose.map

import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.address.choose.AddressChooseEventsMediator
import ru.dalvoza.domain.address.choose.AddressHolder
import ru.dalvoza.geocoder.domain.ReverseGeocode
import ru.dalvoza.location.domain.GetCurrentAddress
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi

/**
 * The address chooser's map presenter, built with what AddressChooseComponentImpl hands it. The
 * map screen that would drive it exists nowhere in the project, so nothing calls a member of it.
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
)
