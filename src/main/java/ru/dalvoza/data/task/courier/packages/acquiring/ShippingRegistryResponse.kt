package ru.dalvoza.data.task.courier.packages.acquiring

import com.google.gson.annotations.SerializedName as b_2
import app.shipping.ShippingRegistryId

/**
 * images is the only nullable field; the mapper turns null into an empty list.
 */
data class ShippingRegistryResponse(
    @b_2("id")
    val id: ShippingRegistryId,
    @b_2("images")
    val images: List<ShippingRegistryImageResponse>?,
    @b_2("number")
    val number: String,
    @b_2("file")
    val registryFileUrl: String
)
