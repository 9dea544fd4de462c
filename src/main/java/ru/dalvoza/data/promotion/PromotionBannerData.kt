/*
 * Layout and content settings from a banner placement's "data" object: slider timing, grid,
 * headline, navigation target and product slider options.
 */
package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName

class PromotionBannerData {

    @SerializedName("auto_sliding_timeout")
    var autoSlidingTimeout: String? = null

    @SerializedName("grid")
    var grid: String? = null

    @SerializedName("headline")
    var headLine: Headline? = null

    @SerializedName("mobile_size")
    var mobileSize: Int? = null

    @SerializedName("navigation_item")
    var navigationItem: NavigationItem? = null

    /**
     * Defaults to an empty options object, so when the key is absent readers get null fields
     * instead of a null object.
     */
    @SerializedName("product_slider_options")
    var productSliderOptions: ProductSliderOptions = ProductSliderOptions()
}
