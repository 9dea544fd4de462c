/*
 * Parcelable outcome of shop picking: either the chosen shop with its cart, or a dismissal
 * carrying no data.
 */
package ru.dalvoza

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.shop.Shop

sealed class ShopPickResult : Parcelable {

    @Parcelize
    data class Success(val selectedShop: Shop, val productsCart: Cart) :
        ShopPickResult()

    @Parcelize
    object Dismissed : ShopPickResult()
}
