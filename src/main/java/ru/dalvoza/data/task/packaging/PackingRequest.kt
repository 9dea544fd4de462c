/*
 * Gson body for the packing call, carrying an optional package number, cover codes sent as
 * "covers", and rejected barcode entries.
 */
package ru.dalvoza.data.task.packaging

import app.barcode.BarcodeEntry
import com.google.gson.annotations.SerializedName

class PackingRequest(
    @SerializedName("package_number")
    private val packageNumber: String?,
    @SerializedName("covers")
    private val cases: List<String>,
    @SerializedName("rejected_barcodes")
    private val rejectedProducts: ArrayList<BarcodeEntry>
)
