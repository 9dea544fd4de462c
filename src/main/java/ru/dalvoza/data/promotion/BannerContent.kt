/*
 * Extra banner settings read from a banner's "data" object: an optional button and a display
 * duration.
 */
package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName

class BannerContent {

    @SerializedName("button")
    var button: PromotionButton? = null

    @SerializedName("duration")
    var duration: Int = 0
}
