package ru.dalvoza.domain.address.choose

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.order.Address

/**
 * What the address chooser is asked for: an address to choose (starting from the current one, or
 * with none given: from the user's location), an address typed by hand, starting from the current
 * one, or an address to choose starting at the user's location or region. [address] is where the
 * chooser starts, if given.
 */
sealed class AddressChooseStrategy : Parcelable {

    open fun address(): Address? = null

    sealed class Choosable : AddressChooseStrategy() {
        @Parcelize
        data class ChooseAddress(val address: Address?) : Choosable() {
            override fun address() = address
        }

        companion object {
            /**
             * No address given: the choice starts at the user's location (the chooser's graph
             * starts a strategy without an address only from a location or a region).
             */
            val Unspecified: AddressChooseStrategy get() = Located.UserLocation
        }
    }

    @Parcelize
    data class EnterManually(val address: Address?) : AddressChooseStrategy() {
        override fun address() = address
    }

    sealed class Located : AddressChooseStrategy() {
        @Parcelize
        object UserLocation : Located()

        @Parcelize
        object Region : Located()
    }

    @Parcelize
    object Region : AddressChooseStrategy()
}
