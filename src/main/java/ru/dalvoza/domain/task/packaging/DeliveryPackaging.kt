package ru.dalvoza.domain.task.packaging

import delivery.DeliveryMethod
import delivery2.CartItem
import org.threeten.bp.LocalDateTime
import ru.dalvoza.domain.shop.Shop

/**
 * A delivery to be packed in [shop]: its products with the shop balances to take them from, the
 * invoice to print ([invoiceUrl]), who is packing it ([lockedBy]) and by when ([closeAt]).
 */
data class DeliveryPackaging(
    val deliveryId: String,
    val invoiceNumber: String,
    val shop: Shop,
    val products: List<CartItem>,
    val invoiceUrl: String,
    val deliveryMethod: DeliveryMethod,
    val lockedBy: String?,
    val allowedActions: List<Action>,
    val packageNumber: String?,
    val closeAt: LocalDateTime?,
) {
    enum class Action {
        PACK,
    }
}
