package ru.dalvoza.data.task.returns

import app.delivery.dto.OrderItem2
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Returned by both the lock call and the uncollect call. orderItems is lateinit, so a response
 * without order_items fails during mapping.
 */
class ReturnTaskDto {

    @JsonName("id")
    lateinit var id: String

    @JsonName("number")
    lateinit var invoiceNumber: String

    @JsonName("order_items")
    lateinit var orderItems: List<OrderItem2>

    @JsonName("certificate")
    var certificate: String? = null

    @JsonName("package_number")
    private lateinit var packageNumber: String

    @JsonName("state")
    lateinit var state: String
}
