package ru.dalvoza.domain.task

import android.os.Parcelable
import app.tasks.Balance
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDateTime
import ru.dalvoza.data.order.DeliveryType
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.shop.Shop

/**
 * A collecting task of a shop employee: gather ([Type.COLLECT]) or put back ([Type.UNCOLLECT])
 * the product line [orderProduct] of order [orderNumber] from the shop [balance]s. [lockedBy] is
 * the employee working on it; [rawBalances] keeps the balances as the server sent them (JSON).
 */
@Parcelize
data class Task(
    val id: String,
    val orderNumber: String,
    val orderDeliveryType: DeliveryType,
    val balance: List<Balance>,
    val orderProduct: CartProduct,
    val shop: Shop,
    val date: LocalDateTime,
    val taskType: Type,
    val lockedBy: String?,
    val rawBalances: String?,
) : Parcelable {
    enum class Type {
        COLLECT,
        UNCOLLECT,
    }
}
