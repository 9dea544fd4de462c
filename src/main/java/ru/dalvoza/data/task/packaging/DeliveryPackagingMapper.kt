package ru.dalvoza.data.task.packaging

import app.delivery.toDeliveryMethod
import app.tasks.Balance
import delivery2.CartItem
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import ru.dalvoza.data.catalog.toProduct
import ru.dalvoza.data.order.parseState
import ru.dalvoza.data.shop.ShopMapper
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.ProductQuantity
import ru.dalvoza.domain.task.packaging.DeliveryPackaging

/**
 * Maps a Delivery2 into the domain model. Null products, balances and allowedActions become empty
 * lists. closeAt is parsed as an ISO offset date-time, moved to the device's default zone and stored
 * without a zone. A date string that does not match makes parse throw, so the whole mapping fails.
 */
fun Delivery2.toDomain(): DeliveryPackaging {
    return DeliveryPackaging(
        deliveryId = id,
        invoiceNumber = invoiceNumber,
        shop = ShopMapper.toShop(outlet),
        products = products?.map { product ->
            val cartProduct = CartProduct(
                product.id,
                product.product.toProduct(),
                ProductQuantity(product.data.size, product.count),
                parseState(product.state),
                null,
                null,
            )
            // Each server balance becomes a Balance with its barcode as oldBarcode. The new
            // barcode and the problem start unset.
            CartItem(
                product.data.balances?.map { balance ->
                    Balance(
                        id = "",
                        barcode = balance.barcode,
                        quantity = balance.count,
                        price = null,
                        discountPrice = null,
                    )
                } ?: emptyList(),
                cartProduct,
            )
        } ?: emptyList(),
        invoiceUrl = invoiceUrl ?: "",
        deliveryMethod = deliveryMethod.toDeliveryMethod(),
        lockedBy = lockedBy,
        allowedActions = allowedActions?.mapNotNull { action ->
            when {
                // Only "PACK", in any letter case, is recognised. Other action strings are dropped
                // instead of failing the mapping.
                action.equals("PACK", ignoreCase = true) ->
                    DeliveryPackaging.Action.PACK
                else ->
                    null
            }
        } ?: emptyList(),
        packageNumber = packageNumber,
        closeAt = date?.let { rawDate ->
            ZonedDateTime.parse(rawDate, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                .withZoneSameInstant(ZoneId.systemDefault())
                .toLocalDateTime()
        },
    )
}
