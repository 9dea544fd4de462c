package ru.dalvoza.data.check

import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import json.JsonSerializer

class CatalogProductCollection(
    private val sharedPreferences: SharedPreferences,
    private val jsonSerializer: JsonSerializer
) {

    /** The stored list; setting it writes at once (commit() blocks until it is on disk). */
    var products: List<CatalogProduct>
        get() {
            // Falls back to an empty JSON array when nothing has been stored yet.
            val string = sharedPreferences.getString(BARCODE_PRODUCTS, "[]")
            return string?.let { jsonSerializer.fromJson(it, object : TypeToken<List<CatalogProduct>>() {}) } ?: emptyList()
        }
        set(value) {
            sharedPreferences.edit()
                .putString(BARCODE_PRODUCTS, jsonSerializer.toJson(value, object : TypeToken<List<CatalogProduct>>() {}))
                .commit()
        }

    companion object {

        /**
         * This key differs from the one in BarcodeProductCollection, so the two lists are stored
         * separately.
         */
        private const val BARCODE_PRODUCTS = "ru.dalvoza.CATALOG_PRODUCTS"
    }
}
