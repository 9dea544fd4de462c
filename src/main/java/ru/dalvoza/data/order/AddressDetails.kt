/*
 * Carries the optional flat, entrance, floor and comment of a delivery address under their JSON
 * keys.
 */
package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName

class AddressDetails(
    @SerializedName("flat")
    val flat: String?,
    @SerializedName("entrance")
    val entrance: String?,
    @SerializedName("floor")
    val floor: String?,
    @SerializedName("comment")
    val comment: String?,
)
