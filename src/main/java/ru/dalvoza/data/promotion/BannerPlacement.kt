package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName as b_2

/**
 * Width and height default to zero, and id and placeType to empty strings.
 */
class BannerPlacement {

    @b_2("data")
    var bannerData: PromotionBannerData? = null

    @b_2("banners")
    var banners: List<Banner>? = null

    @b_2("height")
    var height: Int = 0

    @b_2("id")
    var id: String = ""

    @b_2("name")
    var name: String? = null

    @b_2("place_type")
    var placeType: String = ""

    @b_2("width")
    var width: Int = 0
}
