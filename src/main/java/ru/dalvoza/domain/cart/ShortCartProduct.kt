/*
 * Parcelable product id with its size quantity; quantity is only an alias for sizeQuantity.
 */
package ru.dalvoza.domain.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShortCartProduct(
    val productId: String,
    val sizeQuantity: ProductQuantity
) : Parcelable {
    /** Same as [sizeQuantity]. */
    val quantity: ProductQuantity get() = sizeQuantity
}
