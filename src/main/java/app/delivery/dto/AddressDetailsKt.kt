package app.delivery.dto

import app.address.Address

/**
 * Missing parts become empty strings, so the Address never receives null.
 */
internal fun AddressDetails.toAddress(): Address {
    return Address(
        flat = flat ?: "",
        entrance = entrance ?: "",
        floor = floor ?: "",
        comment = comment ?: ""
    )
}
