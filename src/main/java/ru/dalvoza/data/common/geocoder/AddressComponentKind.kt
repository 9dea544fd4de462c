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
    OTHER;

    /**
     * How precise an address of this kind is: the larger, the more precise (entrance, house,
     * street ... country); natural objects and "other" come last.
     */
    val priority: Int
        get() = when (this) {
            ENTRANCE -> 16
            HOUSE -> 15
            STREET -> 14
            METRO -> 10
            RAILWAY_STATION, STATION, AIRPORT -> 9
            ROUTE -> 8
            DISTRICT -> 7
            LOCALITY -> 6
            AREA -> 5
            PROVINCE -> 4
            REGION -> 3
            COUNTRY -> 2
            HYDRO, VEGETATION -> 1
            OTHER -> 0
        }
}
