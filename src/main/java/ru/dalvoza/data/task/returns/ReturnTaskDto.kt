/*
 * Gson model of a full return task as the lock and uncollect calls return it; reading a lateinit
 * field the response left out throws, while certificate may stay null.
 */
package ru.dalvoza.data.task.returns

import app.delivery.dto.OrderItem2
import com.google.gson.annotations.SerializedName

class ReturnTaskDto {

    @SerializedName("id")
    lateinit var id: String

    @SerializedName("number")
    lateinit var invoiceNumber: String

    @SerializedName("order_items")
    lateinit var orderItems: List<OrderItem2>

    @SerializedName("certificate")
    var certificate: String? = null

    @SerializedName("package_number")
    private lateinit var packageNumber: String

    @SerializedName("state")
    lateinit var state: String
}
