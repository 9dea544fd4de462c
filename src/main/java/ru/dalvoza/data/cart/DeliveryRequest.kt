package ru.dalvoza.data.cart

import com.google.gson.annotations.SerializedName

/** The delivery options request (CartApi.delivery): the address and the cart's products. */
class DeliveryRequest(
    @SerializedName("address")
    val address: String,
    @SerializedName("items")
    val products: List<ProductTuple>,
)
