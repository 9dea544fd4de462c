/*
 * Keeps barcode entries in SharedPreferences as a single JSON array string. Every read parses the
 * whole array, and every write replaces it.
 */
package ru.dalvoza.data.check

import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import json.JsonSerializer

class BarcodeProductCollection(
    private val sharedPreferences: SharedPreferences,
    private val jsonSerializer: JsonSerializer
) {

    fun getProducts(): List<Barcode> {
        // A missing key reads as "[]", so an empty store yields an empty list rather than null.
        val string = sharedPreferences.getString(BARCODE_PRODUCTS, "[]")
        return string?.let { jsonSerializer.fromJson(it, object : TypeToken<List<Barcode>>() {}) } ?: emptyList()
    }

    fun setProducts(barcodes: List<Barcode>) {
        // commit stores the change before returning, unlike apply.
        sharedPreferences.edit()
            .putString(BARCODE_PRODUCTS, jsonSerializer.toJson(barcodes, object : TypeToken<List<Barcode>>() {}))
            .commit()
    }

    /** The stored list as a property (getProducts / setProducts). */
    var products: List<Barcode>
        /**
         * JvmName is needed because the property's default getter and setter names would clash
         * with getProducts and setProducts on the JVM.
         */
        @JvmName("readProducts") get() = getProducts()
        @JvmName("writeProducts") set(value) = setProducts(value)

    companion object {

        private const val BARCODE_PRODUCTS = "ru.dalvoza.BARCODE_PRODUCTS"
    }
}
