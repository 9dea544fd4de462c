/*
 * Gson model of one scanned barcode and its count, which defaults to 0.
 */
package ru.dalvoza.data.task.packaging

import com.google.gson.annotations.SerializedName

class PackedBarcode  {
    @SerializedName("barcode")
    lateinit var barcode: String

    @SerializedName("count")
    var count: Int = 0
}
