package app.delivery

import json.JsonName
import ru.dalvoza.data.common.MediaDto
import ru.dalvoza.data.common.NameIconResponse
import ru.dalvoza.data.promotion.PromotionDto
import ru.dalvoza.data.shop.Activity2
import ru.dalvoza.data.shop.MetroStation

/**
 * Shop point of a delivery task. A plain class, so equals and hashCode go by identity. JSON
 * "location" fills howToGetText, "region" regionId, "format" shopFormat.
 */
class Outlet(
    @JsonName("activities") val activities: List<Activity2>?,
    @JsonName("address") val address: String,
    @JsonName("brand") val brand: NameIconResponse?,
    @JsonName("ext_id") val extId: String?,
    @JsonName("location") val howToGetText: String?,
    @JsonName("id") val id: String,
    @JsonName("images") val images: List<MediaDto>?,
    @JsonName("latitude") val latitude: Double,
    @JsonName("longitude") val longitude: Double,
    @JsonName("mall") val mall: String?,
    @JsonName("metro") val metro: List<MetroStation>?,
    @JsonName("phone") val phone: String?,
    @JsonName("region") val regionId: String?,
    @JsonName("share_text") val shareText: String?,
    @JsonName("format") val shopFormat: NameIconResponse?,
    @JsonName("promotions") val shopPromotions: List<PromotionDto>?,
    @JsonName("state") val state: String?,
    @JsonName("working_time") val workingTime: String?,
)
