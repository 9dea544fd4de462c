package ru.dalvoza.data.cart

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.cart.CartDeliveryDetails
import ru.dalvoza.domain.cart.CartPromoCode
import ru.dalvoza.domain.cart.NotEnoughItemForCartException
import ru.dalvoza.domain.cart.ProductAvailability
import ru.dalvoza.domain.cart.PromoCodeCondition
import ru.dalvoza.domain.cart.PromoCodeDescription
import ru.dalvoza.domain.cart.PromoCodeError
import ru.dalvoza.domain.cart.PromoCodePromotion

internal fun SchedulerProvider.io() = ioScheduler

/** The cart endpoints answer the cart itself. */
internal fun CartResponse.toCartDetails(): CartResponse = this

/** When the goods can be delivered (from [CartDeliveryResponse.dateFrom] on) and at what price. */
internal fun CartDeliveryResponse.toDeliveryDetails(): CartDeliveryDetails =
    CartDeliveryDetails(dateTime = dateFrom?.let(::parseCartDateTime), price = price?.toDoubleOrNull() ?: 0.0)

/** A server message "not enough items for <name>" as the matching exception. */
internal fun String.parse(): Throwable? = NotEnoughItemForCartException.create(this)

/** The delivery's time slots; none given is an empty schedule. */
internal fun List<String>?.toDeliverySchedule(): List<String> = orEmpty()

/** The product (id) whose stock this entry gives. */
internal val PickupQuantityResponse.key: String get() = productId

internal fun PickupQuantityResponse.toDomain(): ProductAvailability =
    ProductAvailability(size, count, emptyMap(), emptyMap(), emptyList())

/**
 * A promo code of the cart answer: [id] is the code, [limit] the discount it gives on the item
 * it applies to (if any), [error] why the back end did not apply it; the description's title names its promotion.
 */
internal fun cartPromoCode(
    id: String,
    description: PromoCodeDescription?,
    condition: PromoCodeCondition?,
    limit: Double?,
    error: String? = null,
): CartPromoCode = CartPromoCode(
    code = id,
    error = error?.let(::PromoCodeError),
    promotion = PromoCodePromotion(id, description?.title ?: condition?.title ?: id),
    discountValue = limit?.toInt(),
)

/** An ISO date-time with or without offset (wall-clock time kept) or a bare date; null if neither. */
private fun parseCartDateTime(text: String): LocalDateTime? =
    runCatching { OffsetDateTime.parse(text).toLocalDateTime() }
        .recoverCatching { LocalDateTime.parse(text) }
        .recoverCatching { LocalDate.parse(text).atStartOfDay() }
        .getOrNull()
