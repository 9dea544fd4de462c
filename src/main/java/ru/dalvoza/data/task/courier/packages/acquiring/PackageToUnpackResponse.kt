package ru.dalvoza.data.task.courier.packages.acquiring

import com.google.gson.annotations.SerializedName as b_2

/**
 * A package and the single delivery packed inside it.
 */
data class PackageToUnpackResponse(
    @b_2("id")
    val id: String,
    @b_2("number")
    val number: String,
    @b_2("delivery")
    val delivery: PackedDeliveryResponse
)
