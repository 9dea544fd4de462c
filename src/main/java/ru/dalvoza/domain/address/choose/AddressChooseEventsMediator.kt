package ru.dalvoza.domain.address.choose

import action.FilterAction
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

    private val actionsSubject = PublishSubject.create<FilterAction>()

    /** The events posted to the screens (an address selected). */
    val actions: Observable<FilterAction> = actionsSubject.hide()

    fun post(action: FilterAction) {
        actionsSubject.onNext(action)
    }
}
