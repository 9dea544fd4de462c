/*
 * Gson model of a shipping registry. The images list may be null, and the JSON "file" key is read
 * into registryFileUrl.
 */
package ru.dalvoza.data.task.courier.packages.acquiring

import com.google.gson.annotations.SerializedName
import app.shipping.ShippingRegistryId

data class ShippingRegistryResponse(
    @SerializedName("id")
    val id: ShippingRegistryId,
    @SerializedName("images")
    val images: List<ShippingRegistryImageResponse>?,
    @SerializedName("number")
    val number: String,
    @SerializedName("file")
    val registryFileUrl: String
)
