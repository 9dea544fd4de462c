package ru.dalvoza.data.motivation

import app.model.Task2
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import ru.dalvoza.data.order.OrderItemDto

/**
 * One motivation transaction as the back end sends it: [created] is an ISO offset date-time,
 * [state] the raw state name, [task] the task it was paid for (if any).
 */
class TransactionResponse {

    @SerializedName("id")
    lateinit var id: String

    @SerializedName("created")
    lateinit var created: String

    @SerializedName("state")
    lateinit var state: String

    @SerializedName("amount")
    lateinit var amount: BigDecimal

    @SerializedName("order_item")
    lateinit var orderItem: OrderItemDto

    @SerializedName("task")
    var task: Task2? = null
}
