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
    @SerializedName("is_available") val isAvailable: Boolean = true,
    @SerializedName("photos") val photos: List<String> = emptyList(),
    @SerializedName("metro") val metroStations: List<MetroStation> = emptyList(),
)
