/*
 * Keeps the shopping cart as a JSON list of items in SharedPreferences, decoding it on every read
 * of cartProducts and writing it back with a synchronous commit. Each change builds a modified
 * copy inside a CartOperation, whose second lambda stores the result, while queries read the
 * current list directly. Items are keyed by product id and hold per-size quantities.
 */
package ru.dalvoza.data.cart

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.reflect.TypeToken
import json.JsonSerializer
import ru.dalvoza.domain.cart.ProductQuantity
import ru.dalvoza.domain.cart.ShortCartProduct

internal class CartImpl(private val sharedPreferences: SharedPreferences, private val jsonSerializer: JsonSerializer) : CartStore {
    /**
     * Every removal is applied to one copy, and apply returns that same copy as the new list, so a
     * product listed twice loses both quantities.
     */
    override fun removeProducts(products: ArrayList<ShortCartProduct>) = CartOperation({
        val data = cartProducts.toMutableList()

        data.apply {
            products.forEach {
                remove(it.productId, it.sizeQuantity.size, it.sizeQuantity.count)
            }
        }
    }, { cartProducts = it })

    /**
     * Gives 0 when the product or the size is absent; a null size matches only an entry whose size
     * is also null.
     */
    override fun getQuantity(productId: String, size: String?) =
        cartProducts.firstOrNull { it.productId == productId }?.sizes?.firstOrNull { it.size == size }?.quantity ?: 0

    override fun getSizes(productId: String): List<ProductQuantity> =
        cartProducts.firstOrNull { it.productId == productId }?.sizes?.map { it.toQuantity() } ?: emptyList()

    override fun clear() {
        cartProducts = emptyList()
    }

    override fun addProduct(productId: String, size: String?) = CartOperation({
        val data = cartProducts.toMutableList()
        val index = data.indexOfFirst { it.productId == productId }

        // A new product goes to the front, and an existing one is taken out and put back at the
        // same index, so the cart order stays the same.
        if (index == -1) {
            data.add(0, CartItem(productId, emptyList()).addSize(size))
        } else {
            data.add(index, data.removeAt(index).addSize(size))
        }

        data
    }, { cartProducts = it })

    override fun removeProduct(quantity: Int, productId: String, size: String?) = CartOperation({
        val data = cartProducts.toMutableList()

        data.remove(productId, size, quantity)

        data
    }, { cartProducts = it })

    override fun setProducts(products: List<ShortCartProduct>) = CartOperation({
        // groupBy keeps the order in which products first appear, but two records with the same
        // size stay as separate entries.
        products.groupBy { it.productId }.map { (productId, records) ->
            val sizesQuantities = mutableListOf<CartItem.SizeEntry>()

            records.forEach {
                sizesQuantities += CartItem.SizeEntry(it.sizeQuantity.size, it.sizeQuantity.count)
            }

            CartItem(productId, sizesQuantities)
        }
    }, { cartProducts = it })

    override fun getProducts() = cartProducts.toShortCartProducts()

    /**
     * For example, product A with sizes of 2 and 1 plus product B with 3 gives 6.
     */
    override fun getTotalQuantity() = cartProducts.sumOf { records ->
        records.sizes.sumOf { it.quantity }
    }

    // takes the quantity of the size off the product and drops the product once it has no sizes left
    private fun MutableList<CartItem>.remove(productId: String, size: String?, quantity: Int) {
        val index = indexOfFirst { it.productId == productId }
        if (index != -1) {
            val item = removeAt(index).removeSize(quantity, size)
            if (item.sizes.isNotEmpty()) {
                add(index, item)
            }
        }
    }

    private var cartProducts: List<CartItem>
        get() {
            // A missing key falls back to an empty JSON list and a null decode to emptyList, so
            // readers never get null.
            val jsonString = sharedPreferences.getString(PREFERENCE_NAME, EMPTY_LIST_STRING)
            return jsonString?.let {
                jsonSerializer.fromJson(it, object : TypeToken<List<CartItem>>() {})
            } ?: emptyList()
        }
        set(value) {
            // commit = true writes at once, so the next read of the getter sees this list.
            sharedPreferences.edit(commit = true) {
                putString(PREFERENCE_NAME, jsonSerializer.toJson(value, object : TypeToken<List<CartItem>>() {}))
            }
        }

    companion object {
        private const val EMPTY_LIST_STRING = "[]"
        private const val PREFERENCE_NAME = "ru.dalvoza.CART_PRODUCTS"
    }
}
