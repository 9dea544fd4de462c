package ru.dalvoza.domain.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A product's price as shown: what the customer pays ([finalPrice]), the price before the
 * discount ([originPrice]), the discount in whole percent and, when a loyalty price applies, that
 * price with its percent ([priceDiscount]).
 */
@Parcelize
data class ProductPrice(
    val finalPrice: Double,
    val originPrice: Double,
    val percent: Int,
    val priceDiscount: PriceDiscount?,
) : Parcelable {

    /** The price paid (the add-to-cart dialog's name). */
    val actual: Double get() = finalPrice

    /** The price before the discount (the add-to-cart dialog's name). */
    val full: Double get() = originPrice

    /** The discount in percent (the add-to-cart dialog's name). */
    val discount: Int get() = percent

    /** The price paid (the promo-price use case's name). */
    val price: Double get() = finalPrice

    companion object {
        /** The promo-price use case's names: price paid, old price, discount percent. */
        operator fun invoke(
            price: Double,
            oldPrice: Double,
            discountPercent: Int,
            priceDiscount: PriceDiscount?,
        ): ProductPrice = ProductPrice(
            finalPrice = price,
            originPrice = oldPrice,
            percent = discountPercent,
            priceDiscount = priceDiscount,
        )
    }
}
