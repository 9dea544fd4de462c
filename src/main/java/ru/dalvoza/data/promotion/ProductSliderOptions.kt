package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName as b_2

/**
 * maxCount is a nullable string, not a number, so parse it before use.
 */
class ProductSliderOptions {

    @b_2("max_count")
    var maxCount: String? = null

    @b_2("product_set")
    var productSet: String? = null

    @b_2("segment")
    var segment: String? = null
}
