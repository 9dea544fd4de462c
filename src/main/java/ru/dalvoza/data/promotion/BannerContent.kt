package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName as b_2

/**
 * Button may stay null, while duration defaults to zero rather than null.
 */
class BannerContent {

    @b_2("button")
    var button: PromotionButton? = null

    @b_2("duration")
    var duration: Int = 0
}
