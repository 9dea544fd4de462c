package ru.dalvoza.domain.address.choose

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Shared by the address-choose screens (one per component): the search tells the others that an
 * address was chosen.
 */
class AddressChooseEventsMediator {

    private val addressChosenSubject = PublishSubject.create<Unit>()

    val addressChosen: Observable<Unit> = addressChosenSubject.hide()

    fun onAddressChosen() {
        addressChosenSubject.onNext(Unit)
    }
}
