package ru.dalvoza.data.order

import app.delivery.dto.AddressDetails

/**
 * Both fields are private and have no accessors in this class. details is optional.
 */
internal class DeliveryAddressDto {

    @r7.b_2("address")
    private lateinit var address: String

    @r7.b_2("details")
    private var details: AddressDetails? = null

}
