/*
 * Body for registry acceptance: invoice/package items under items, plus a nullable courier id.
 */
package ru.dalvoza.data.task.courier.packages.acquiring

import com.google.gson.annotations.SerializedName

data class CreateShippingRegistryRequest(
    @SerializedName("items")
    val deliveries: List<CreateShippingRegistryInvoiceRequest>,
    @SerializedName("courier")
    val courierId: String?,
)
