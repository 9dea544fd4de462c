/*
 * Keeps catalog product entries in SharedPreferences as one JSON array string. The products
 * property and the get and set methods read or replace the whole list.
 */
package ru.dalvoza.data.check

import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import json.JsonSerializer

class CatalogProductCollection(
    private val sharedPreferences: SharedPreferences,
    private val jsonSerializer: JsonSerializer
) {

    fun getProducts(): List<CatalogProduct> {
        // A missing key defaults to "[]", so nothing stored yet gives an empty list.
        val string = sharedPreferences.getString(BARCODE_PRODUCTS, "[]")
        return string?.let { jsonSerializer.fromJson(it, object : TypeToken<List<CatalogProduct>>() {}) } ?: emptyList()
    }

    fun setProducts(barcodes: List<CatalogProduct>) {
        sharedPreferences.edit()
            .putString(BARCODE_PRODUCTS, jsonSerializer.toJson(barcodes, object : TypeToken<List<CatalogProduct>>() {}))
            .commit()
    }

    /** The stored list as a property (getProducts / setProducts). */
    var products: List<CatalogProduct>
        /**
         * JvmName keeps the property accessors from clashing with getProducts and setProducts in
         * JVM signatures.
         */
        @JvmName("readProducts") get() = getProducts()
        @JvmName("writeProducts") set(value) = setProducts(value)

    companion object {

        // The stored key differs from BarcodeProductCollection's key, so the two lists never
        // overwrite each other, whatever the constant's name says.
        private const val BARCODE_PRODUCTS = "ru.dalvoza.CATALOG_PRODUCTS"
    }
}
