package ru.dalvoza.data.task.courier.packages.acquiring

import com.google.gson.annotations.SerializedName as b_2

/**
 * The created and image values stay raw strings and are not parsed here.
 */
data class ShippingRegistryImageResponse(
    @b_2("id")
    val id: String,
    @b_2("created")
    val created: String,
    @b_2("image")
    val image: String
)
