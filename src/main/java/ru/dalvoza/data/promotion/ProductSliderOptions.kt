/*
 * Options for a product slider in a banner placement; every value, even the count, arrives as an
 * optional string.
 */
package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName

class ProductSliderOptions {

    @SerializedName("max_count")
    var maxCount: String? = null

    @SerializedName("product_set")
    var productSet: String? = null

    @SerializedName("segment")
    var segment: String? = null
}
