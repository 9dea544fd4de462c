/*
 * Gson model of a shop outlet, embedded in DeliveryIssuingTaskResponse, with an address,
 * coordinates and optional descriptive fields.
 */
package app.delivery

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.common.MediaDto
import ru.dalvoza.data.common.NameIconResponse
import ru.dalvoza.data.promotion.PromotionDto
import ru.dalvoza.data.shop.Activity2
import ru.dalvoza.data.shop.MetroStation

/**
 * Several properties are renamed from their JSON keys: location feeds howToGetText, region feeds
 * regionId, format feeds shopFormat and promotions feeds shopPromotions. The class does not
 * override equals or hashCode, so instances compare by identity, including inside
 * DeliveryIssuingTaskResponse.equals.
 */
class Outlet(
    @SerializedName("activities") val activities: List<Activity2>?,
    @SerializedName("address") val address: String,
    @SerializedName("brand") val brand: NameIconResponse?,
    @SerializedName("ext_id") val extId: String?,
    @SerializedName("location") val howToGetText: String?,
    @SerializedName("id") val id: String,
    @SerializedName("images") val images: List<MediaDto>?,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("mall") val mall: String?,
    @SerializedName("metro") val metro: List<MetroStation>?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("region") val regionId: String?,
    @SerializedName("share_text") val shareText: String?,
    @SerializedName("format") val shopFormat: NameIconResponse?,
    @SerializedName("promotions") val shopPromotions: List<PromotionDto>?,
    @SerializedName("state") val state: String?,
    @SerializedName("working_time") val workingTime: String?,
)
