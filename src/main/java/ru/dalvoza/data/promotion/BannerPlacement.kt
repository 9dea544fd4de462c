/*
 * Describes one place that shows banners, as returned by getBanners: its size, place type, layout
 * settings under "data", and the banners it holds.
 */
package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName

class BannerPlacement {

    @SerializedName("data")
    var bannerData: PromotionBannerData? = null

    @SerializedName("banners")
    var banners: List<Banner>? = null

    @SerializedName("height")
    var height: Int = 0

    @SerializedName("id")
    var id: String = ""

    @SerializedName("name")
    var name: String? = null

    @SerializedName("place_type")
    var placeType: String = ""

    @SerializedName("width")
    var width: Int = 0
}
