package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName as JsonName

/**
 * All four parts are optional. The order factory sanitizes each one before sending.
 */
class AddressDetails(
    @JsonName("flat")
    val flat: String?,
    @JsonName("entrance")
    val entrance: String?,
    @JsonName("floor")
    val floor: String?,
    @JsonName("comment")
    val comment: String?,
)
