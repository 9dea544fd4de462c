/*
 * Gson shape of packaging details: an optional size and packed barcodes.
 */
package ru.dalvoza.data.task.packaging

import com.google.gson.annotations.SerializedName

class PackagingDetails {
    @SerializedName("size")
    val size: String? = null

    @SerializedName("balances")
    val balances: List<PackedBarcode>? = null
}
