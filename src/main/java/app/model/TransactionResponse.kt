package app.model

import com.google.gson.annotations.SerializedName as b_2
import java.math.BigDecimal
import ru.dalvoza.data.order.OrderItemDto

/**
 * amount is a non-null BigDecimal; created stays an unparsed string.
 */
internal data class TransactionResponse(
    @b_2("id") val id: String,
    @b_2("created") val created: String,
    @b_2("state") val state: String,
    @b_2("amount") val amount: BigDecimal,
    @b_2("order_item") val orderItem: OrderItemDto,
    @b_2("task") val task: Task2?,
)
