/*
 * Converts the payload address parts to the app's address, replacing each missing part with an
 * empty string.
 */
package app.delivery.dto

import app.address.AddressDetails as Address

fun AddressDetails.toAddress(): Address {
    return Address(
        apartment = flat ?: "",
        entrance = entrance ?: "",
        floor = floor ?: "",
        comment = comment ?: ""
    )
}
