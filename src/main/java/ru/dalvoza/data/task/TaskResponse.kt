/*
 * Maps a task response into the domain Task. It turns untyped balance maps into Balance values,
 * converts the zoned date into local time of the system zone, and fixes the task type from the
 * state. The raw balance maps are also serialised back to JSON and kept on the Task.
 */
package ru.dalvoza.data.task

import ru.dalvoza.data.task.Task2 as TaskResponse
import com.google.gson.reflect.TypeToken
import json.JsonSerializer
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import ru.dalvoza.data.catalog.toProduct
import ru.dalvoza.data.order.DeliveryType
import ru.dalvoza.data.shop.ShopMapper
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.ProductQuantity
import ru.dalvoza.domain.task.Task
import app.tasks.Balance

fun TaskResponse.toTask(jsonSerializer: JsonSerializer): Task {
    // Throws IllegalArgumentException for any state other than COLLECTING or UNCOLLECTING,
    // ignoring case, and ZonedDateTime.parse throws on a date without ISO zoned form. A null
    // rawBalances gives an empty balance list and a null rawBalances field.
    return Task(
        id = id,
        orderNumber = orderNumber,
        orderDeliveryType = DeliveryType.fromString(orderDeliveryType),
        balance = rawBalances?.map {
            // The casts expect numbers as Double, as Gson produces for untyped JSON numbers, so a
            // count of 3.0 becomes 3 and 2.9 truncates to 2. A missing id, barcode or count throws
            // at its cast, while the price fields fall back to null.
            TaskItemResponse(
                id = it["id"] as String,
                barcode = it["barcode"] as String,
                count = (it["count"] as Double).toInt(),
                price = it["price"] as? Double,
                discountPrice = it["discount_price"] as? Double
            )
        }?.map {
            // The intermediate TaskItemResponse only names the fields; each one is copied across
            // unchanged, with count becoming quantity.
            Balance(
                id = it.id,
                barcode = it.barcode,
                quantity = it.count,
                price = it.price,
                discountPrice = it.discountPrice
            )
        } ?: emptyList(),
        orderProduct = CartProduct.create(
            product.toProduct(),
            ProductQuantity(data?.size, count),
            null
        ),
        shop = ShopMapper.toShop(shop),
        date = ZonedDateTime.parse(date, DateTimeFormatter.ISO_ZONED_DATE_TIME)
            .withZoneSameInstant(ZoneId.systemDefault())
            .toLocalDateTime(),
        taskType = when {
            "COLLECTING".equals(state, ignoreCase = true) -> Task.Type.COLLECT
            "UNCOLLECTING".equals(state, ignoreCase = true) -> Task.Type.UNCOLLECT
            else -> throw IllegalArgumentException("Unsupported task type: $state!")
        },
        lockedBy = lockedBy,
        rawBalances = rawBalances?.let { jsonSerializer.toJson(it, object : TypeToken<List<Map<String, Any>>>() {}) }
    )
}
