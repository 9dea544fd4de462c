package ru.dalvoza.data.task.courier.packages.acquiring

import com.google.gson.annotations.SerializedName

/** The id of the shipping registry a request created or changed. */
class ShippingRegistryIdResponse(
    @SerializedName("id") val value: String,
)
