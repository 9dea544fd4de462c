package ru.dalvoza.domain.catalog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.common.Image
import ru.dalvoza.domain.product.ProductPrice

/**
 * A catalog product. [price] is what the customer pays now, [oldPrice] the price before the
 * discount (equal to [price] when there is none); prices of 0.0 mean "on request".
 */
@Parcelize
data class Product(
    val id: String,
    val code: String,
    val article: String,
    val name: String,
    val title: String,
    val barcode: String?,
    val price: Double,
    val oldPrice: Double,
    val discountPercent: Double?,
    val images: List<Image>,
    val photos: List<String>,
    val description: String?,
    /** The badge text shown on the card, if any. */
    val label: String? = null,
    /** Ids of the product's variants (other colours/volumes); empty when it has none. */
    val variants: List<String> = emptyList(),
    /** The signed-in customer's promotions that apply to this product. */
    val personalPromotions: List<ru.dalvoza.domain.promotion.PersonalPromotion> = emptyList(),
    /** The product's volume (e.g. litres), null when it has none. */
    val volume: Double? = null,
    /** The code shown to people (the article code unless the back end gives another). */
    val humanCode: String = code,
    /** The currency of the prices (ISO 4217 code). */
    val currency: String = "RUB",
    /** Items in stock per size name; empty when the product has no sizes or they are not loaded. */
    val sizes: Map<String, Int> = emptyMap(),
    /** The bonuses the customer gets for one item, null when the back end gives none. */
    val bonuses: Double? = null,
) : Parcelable {
    /** Whether the customer marked the product as a favourite (set once the marks are checked). */
    @kotlinx.parcelize.IgnoredOnParcel
    var isFavorite: Boolean = false

    /** The size chosen first on the card: the first of [sizes] (null: the product has none). */
    val defaultSizeId: String? get() = sizes.keys.firstOrNull()

    /** The product's labels ([label], when it has one). */
    val labels: List<String> get() = listOfNotNull(label)

    /** Where the product was found, for analytics: the catalog answers name no source. */
    val source: String? get() = null

    /** The product in size [sizeId] as it is sold (one price for every size, as getPrice has it). */
    fun getVariant(sizeId: String?): Variant = Variant(sizeId, price)

    /** The lowest price of the product over its sizes (one price for every size). */
    fun getMinPrice(): Double = price

    /** A size of the product with its price. */
    data class Variant(val sizeId: String?, val price: Double)

    /** The volume as shown next to [humanCode]. */
    val volumeValue: Double? get() = volume

    /** [price] paid, [oldPrice] before the discount and its percent, as the add-to-cart sheet shows them. */
    fun price(): ProductPrice = ProductPrice(
        finalPrice = price, originPrice = oldPrice, percent = discountPercent?.toInt() ?: 0, priceDiscount = null,
    )

    companion object {
        /** A fresh copy of [product] (a list that swaps it in gets a new instance to redraw). */
        fun from(product: Product): Product = product.copy().also { it.isFavorite = product.isFavorite }
    }
}
