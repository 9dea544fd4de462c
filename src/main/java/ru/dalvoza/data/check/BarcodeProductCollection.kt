package ru.dalvoza.data.check

import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import json.JsonSerializer

class BarcodeProductCollection(
    private val sharedPreferences: SharedPreferences,
    private val jsonSerializer: JsonSerializer
) {

    /** The stored list; setting it writes at once (commit() blocks until it is on disk). */
    var products: List<Barcode>
        get() {
            // Defaults to an empty JSON array, so the first read parses to an empty list.
            val string = sharedPreferences.getString(BARCODE_PRODUCTS, "[]")
            return string?.let { jsonSerializer.fromJson(it, object : TypeToken<List<Barcode>>() {}) } ?: emptyList()
        }
        set(value) {
            sharedPreferences.edit()
                .putString(BARCODE_PRODUCTS, jsonSerializer.toJson(value, object : TypeToken<List<Barcode>>() {}))
                .commit()
        }

    companion object {

        private const val BARCODE_PRODUCTS = "ru.dalvoza.BARCODE_PRODUCTS"
    }
}
