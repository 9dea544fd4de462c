package ru.dalvoza.domain.address.choose

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.order.Address

/**
 * What the address chooser is asked for: an address to choose (starting from the current one, or
 * with none given), or an address typed by hand, starting from the current one.
 */
sealed class AddressChooseStrategy : Parcelable {

    sealed class Choosable : AddressChooseStrategy() {
        @Parcelize
        data class ChooseAddress(val address: Address?) : Choosable()

        @Parcelize
        object Unspecified : Choosable()
    }

    @Parcelize
    data class EnterManually(val address: Address?) : AddressChooseStrategy()
}
