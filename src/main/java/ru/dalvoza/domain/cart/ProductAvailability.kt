package ru.dalvoza.domain.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Stock of a product in size [size]: [count] items in all; [shops] and [sellers] map a shop or
 * seller id to its own stock; [pickupDates] are the dates (ISO text) the goods can be picked up.
 */
@Parcelize
data class ProductAvailability(
    val size: String?,
    val count: Int,
    val shops: Map<String, Stock>,
    val sellers: Map<String, Stock>,
    val pickupDates: List<String>,
    /** Ids of the employees holding this stock in reserve (the availability answers don't carry them yet). */
    val reservedBy: List<String> = emptyList(),
) : Parcelable {
    /** The size's id, as the card's size list names it. */
    val sizeId: String? get() = size

    /**
     * The first seller holding this stock. The availability answers carry only the sellers' ids,
     * so it is the short card with that id, no name and no rating ("" when no seller holds it).
     */
    val seller: ProductSeller get() = ProductSeller.Short(sellers.keys.firstOrNull().orEmpty(), "", null)

    /** [quantity] items in one shop or at one seller. */
    @Parcelize
    data class Stock(val quantity: Int) : Parcelable
}
