package ru.dalvoza.data.auth

import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import json.JsonSerializer
import ru.dalvoza.domain.auth.Region

class RegionHolder(
    val sharedPreferences: SharedPreferences,
    private val jsonSerializer: JsonSerializer
) {

    /**
     * Returns null when nothing is stored. A stored value whose coordinates fail to parse comes
     * back with 0.0 in their place.
     */
    fun getRegion(): Region? =
        sharedPreferences.getString(regionHolderName, null)
            ?.let { jsonSerializer.fromJson<GeoPlace>(it, object : TypeToken<GeoPlace>() {}).toDomain() }

    /** Stores [region] in the form [getRegion] reads (null removes it); written at once. */
    fun saveRegion(region: Region?) {
        val json = region?.let {
            jsonSerializer.toJson(
                GeoPlace(
                    it.id,
                    it.name,
                    it.location.latitude.toString(),
                    it.location.longitude.toString(),
                    BoundingBox2(
                        it.bottomLeftBoundary.latitude,
                        it.bottomLeftBoundary.longitude,
                        it.topRightBoundary.latitude,
                        it.topRightBoundary.longitude,
                    ),
                ),
                object : TypeToken<GeoPlace>() {},
            )
        }
        // commit blocks until the write finishes, unlike apply.
        sharedPreferences.edit().putString(regionHolderName, json).commit()
    }

    companion object {
        private const val regionHolderName = "ru.dalvoza.CUSTOMER_REGION"
    }
}
