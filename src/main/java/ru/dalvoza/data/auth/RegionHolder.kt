package ru.dalvoza.data.auth

import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import json.JsonSerializer
import ru.dalvoza.domain.auth.Region

class RegionHolder(
    private val sharedPreferences: SharedPreferences,
    private val jsonSerializer: JsonSerializer
) {

    /**
     * Returns null when no region is stored; otherwise the stored JSON is parsed as GeoPlace, then
     * mapped.
     */
    fun getRegion(): Region? =
        sharedPreferences.getString(regionHolderName, null)
            ?.let { jsonSerializer.fromJson<GeoPlace>(it, object : TypeToken<GeoPlace>() {}).toDomain() }

    companion object {
        private const val regionHolderName = "ru.dalvoza.CUSTOMER_REGION"
    }
}
