/*
 * Gson model of a package waiting to be unpacked, with its id, its number and the one delivery
 * packed inside it.
 */
package ru.dalvoza.data.task.courier.packages.acquiring

import com.google.gson.annotations.SerializedName

data class PackageToUnpackResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("number")
    val number: String,
    @SerializedName("delivery")
    val delivery: PackedDeliveryResponse
)
