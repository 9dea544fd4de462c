/*
 * Gson-mapped delivery address: an address string plus optional details, both private and set only
 * through reflection.
 */
package ru.dalvoza.data.order

import app.delivery.dto.AddressDetails

internal class DeliveryAddressDto {

    @com.google.gson.annotations.SerializedName("address")
    private lateinit var address: String

    @com.google.gson.annotations.SerializedName("details")
    private var details: AddressDetails? = null

}
