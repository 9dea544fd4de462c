/*
 * Wraps a JSON "items" array whose elements stay untyped as Any.
 */
package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName

class BannerItems {

    @SerializedName("items")
    var items: List<Any> = listOf()
}
