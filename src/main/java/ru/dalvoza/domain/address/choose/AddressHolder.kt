package ru.dalvoza.domain.address.choose

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import ru.dalvoza.presentation.choose.AddressChooseScreen
import ru.dalvoza.domain.address.choose.addressfactory.AddressFactory
import ru.dalvoza.domain.order.FullAddressInfo

/**
 * The address the user is choosing, shared by the address-choose screen's search and map: the
 * last chosen [address], else the initial one from [addressFactory].
 */
class AddressHolder(private val addressFactory: AddressFactory) {

    /** The address chosen so far, null before any choice. */
    @Volatile
    var address: FullAddressInfo? = null

    /** Where each new choice is announced, with the screen part it was made on. */
    val addressSubject: Subject<AddressUpdate> = PublishSubject.create<AddressUpdate>().toSerialized()

    /** The choices as they are made (search and map listen to each other's). */
    val addressUpdates: Observable<AddressUpdate>
        get() = addressSubject.hide()

    /** The chosen address, else the initial one; paired with whether the user chose it. */
    val savedAddress: Maybe<Pair<FullAddressInfo, Boolean>>
        get() = Maybe.defer {
            address?.let { Maybe.just(it to true) } ?: addressFactory.create().map { it to false }
        }

    /** [address] was chosen on the [from] part of the screen. */
    data class AddressUpdate(val address: FullAddressInfo, val from: AddressChooseScreen)
}
