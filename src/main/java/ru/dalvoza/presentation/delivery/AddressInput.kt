/*
 * Describes which address screen mode to open and with what starting address. The sealed hierarchy
 * lets callers branch exhaustively on the mode, and @Parcelize generates the Parcel code so a
 * value can travel in arguments or saved state.
 */
package ru.dalvoza.presentation.delivery

import android.os.Parcelable
import app.delivery3.DeliveryAddress
import kotlinx.parcelize.Parcelize

sealed class AddressInput : Parcelable {

    sealed class ChoosableAddressInput : AddressInput() {
        @Parcelize
        data class ChooseAddress(
            override val initialAddress: DeliveryAddress?,
        ) : ChoosableAddressInput()

        @Parcelize
        object UnspecifiedAddress : ChoosableAddressInput() {
            /**
             * Always null, since this mode carries no starting address.
             */
            override val initialAddress: DeliveryAddress?
                get() = null
        }
    }

    @Parcelize
    data class ClarifyAddress(
        override val initialAddress: DeliveryAddress?,
    ) : AddressInput()

    @Parcelize
    data class EnterManuallyAddress(
        override val initialAddress: DeliveryAddress?,
    ) : AddressInput()

    abstract val initialAddress: DeliveryAddress?
}
