package ru.dalvoza.domain.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.order.CartDeliveryType

/**
 * One way the cart can be delivered or picked up ([type]), as the cart answer offers it: whether
 * it is [available], its texts, the dates it covers ([dateFrom]..[dateTo], ISO text), its
 * [schedule] (the time slots as the back end writes them), what it costs ([price], [extraCost];
 * free from [freeFrom]), the cart totals it accepts ([minAmount]..[maxAmount]) and whether it is
 * the one [selected].
 */
@Parcelize
data class CartDelivery(
    val id: String,
    val available: Boolean,
    val title: String,
    val comment: String?,
    val dateFrom: String?,
    val dateTo: String?,
    val type: CartDeliveryType,
    val schedule: List<String>,
    val price: Double,
    val minAmount: Double,
    val maxAmount: Double,
    val freeFrom: Double,
    val extraCost: Double,
    val description: String,
    val selected: Boolean,
) : Parcelable
