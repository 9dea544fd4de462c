/*
 * Gson-mapped transaction: created is kept as raw text, amount as BigDecimal, with the ordered
 * item and an optional Task2.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import ru.dalvoza.data.order.OrderItemDto

/**
 * Internal to the module; as a data class its equality covers all six fields.
 */
internal data class TransactionResponse(
    @SerializedName("id") val id: String,
    @SerializedName("created") val created: String,
    @SerializedName("state") val state: String,
    @SerializedName("amount") val amount: BigDecimal,
    @SerializedName("order_item") val orderItem: OrderItemDto,
    @SerializedName("task") val task: Task2?,
)
