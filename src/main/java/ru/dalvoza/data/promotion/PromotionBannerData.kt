package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName as b_2

class PromotionBannerData {

    @b_2("auto_sliding_timeout")
    var autoSlidingTimeout: String? = null

    @b_2("grid")
    var grid: String? = null

    @b_2("headline")
    var headLine: Headline? = null

    @b_2("mobile_size")
    var mobileSize: Int? = null

    @b_2("navigation_item")
    var navigationItem: NavigationItem? = null

    /**
     * Slider options are never null; a fresh empty ProductSliderOptions is the default.
     */
    @b_2("product_slider_options")
    var productSliderOptions: ProductSliderOptions = ProductSliderOptions()
}
