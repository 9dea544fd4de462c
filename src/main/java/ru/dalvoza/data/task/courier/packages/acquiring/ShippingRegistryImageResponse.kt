/*
 * Gson model of one registry image, whose created, id and image fields ShippingRegistryMapper
 * passes into ShippingRegistryImage.
 */
package ru.dalvoza.data.task.courier.packages.acquiring

import com.google.gson.annotations.SerializedName

data class ShippingRegistryImageResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("created")
    val created: String,
    @SerializedName("image")
    val image: String
)
