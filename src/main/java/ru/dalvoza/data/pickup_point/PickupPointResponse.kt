package ru.dalvoza.data.pickup_point

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.shop.MetroStation

/**
 * A pickup point or parcel locker as the API sends it; [type] is PICKUP_POINT or PARCEL_LOCKER.
 */
class PickupPointResponse(
    @SerializedName("id") val id: String,
    @SerializedName("ext_id") val extId: String,
    @SerializedName("type") val type: String,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("address") val address: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String? = null,
    @SerializedName("working_hours") val workingHours: String? = null,
    @SerializedName("is_available") private val available: Boolean? = null,
    @SerializedName("photos") private val photoUrls: List<String>? = null,
    @SerializedName("metro") private val metro: List<MetroStation>? = null,
) {
    // Gson fills the fields without the constructor, so an absent key stays null: read as its default here.
    val isAvailable: Boolean get() = available ?: true
    val photos: List<String> get() = photoUrls.orEmpty()
    val metroStations: List<MetroStation> get() = metro.orEmpty()
}
