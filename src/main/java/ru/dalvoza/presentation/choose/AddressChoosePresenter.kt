package ru.dalvoza.presentation.choose

import io.reactivex.Observable
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.address.choose.AddressChooseEventsMediator
import ru.dalvoza.domain.address.choose.AddressChooseStrategy

/**
 * The address chooser's presenter: it tells the chooser, on the main thread, when the search (or
 * the map) has chosen the address, so that the chooser returns it and closes.
 */
class AddressChoosePresenter(
    @Suppress("unused") private val strategy: AddressChooseStrategy,
    private val mediator: AddressChooseEventsMediator,
    private val schedulerProvider: SchedulerProvider,
) {
    val addressChosen: Observable<Unit>
        get() = mediator.addressChosen.observeOn(schedulerProvider.mainScheduler)
}
