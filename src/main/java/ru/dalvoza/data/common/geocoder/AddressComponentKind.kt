package ru.dalvoza.data.common.geocoder

import com.google.gson.annotations.SerializedName

/**
 * The kind of a geocoder address component (its "kind" field), as the geocoder sends it.
 */
enum class AddressComponentKind {
    @SerializedName("house")
    HOUSE,
    @SerializedName("street")
    STREET,
    @SerializedName("metro")
    METRO,
    @SerializedName("district")
    DISTRICT,
    @SerializedName("locality")
    LOCALITY,
    @SerializedName("area")
    AREA,
    @SerializedName("province")
    PROVINCE,
    @SerializedName("country")
    COUNTRY,
    @SerializedName("region")
    REGION,
    @SerializedName("hydro")
    HYDRO,
    @SerializedName("railway_station")
    RAILWAY_STATION,
    @SerializedName("station")
    STATION,
    @SerializedName("route")
    ROUTE,
    @SerializedName("vegetation")
    VEGETATION,
    @SerializedName("airport")
    AIRPORT,
    @SerializedName("entrance")
    ENTRANCE,
    @SerializedName("other")
    OTHER,
}
