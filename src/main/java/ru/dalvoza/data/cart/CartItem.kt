package ru.dalvoza.data.cart

import com.google.gson.annotations.SerializedName
import ru.dalvoza.domain.cart.ProductQuantity
import ru.dalvoza.domain.cart.ShortCartProduct

/**
 * A product in the locally stored cart with the quantity of each of its sizes (stored as JSON).
 */
data class CartItem(
    @SerializedName("product_id") val productId: String,
    @SerializedName("sizes") val sizes: List<SizeEntry>,
) {
    /** [quantity] items of size [size] (null for products without sizes). */
    data class SizeEntry(
        @SerializedName("size") val size: String?,
        @SerializedName("quantity") val quantity: Int,
    ) {
        fun toQuantity(): ProductQuantity = ProductQuantity(size, quantity)
    }

    /** One more item of [size]; a size not in the cart yet is added after the others. */
    fun addSize(size: String?): CartItem {
        val index = sizes.indexOfFirst { it.size == size }
        val updated = sizes.toMutableList()
        if (index == -1) {
            updated.add(SizeEntry(size, 1))
        } else {
            updated[index] = updated[index].copy(quantity = updated[index].quantity + 1)
        }
        return copy(sizes = updated)
    }

    /** [quantity] items of [size] fewer; a size left with none is dropped. */
    fun removeSize(quantity: Int, size: String?): CartItem {
        val updated = sizes.mapNotNull { entry ->
            if (entry.size != size) entry
            else (entry.quantity - quantity).takeIf { it > 0 }?.let { entry.copy(quantity = it) }
        }
        return copy(sizes = updated)
    }
}

/** One ShortCartProduct per product size, in cart order. */
fun List<CartItem>.toShortCartProducts(): List<ShortCartProduct> =
    flatMap { item -> item.sizes.map { ShortCartProduct(item.productId, it.toQuantity()) } }
