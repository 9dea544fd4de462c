/*
 * The stock lookup result for a barcode: the product, its size quantity, barcode, availability and
 * in-stock flag. As a Parcelable it can be passed between Android components.
 */
package ru.dalvoza.domain.check

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.cart.ProductAvailability
import ru.dalvoza.domain.cart.ProductQuantity
import ru.dalvoza.domain.catalog.Product

@Parcelize
class CheckedProduct(
    val id: String,
    val product: Product,
    val sizeQuantity: ProductQuantity,
    val barcode: String,
    val productAvailability: ProductAvailability,
    val inStock: Boolean
) : Parcelable
