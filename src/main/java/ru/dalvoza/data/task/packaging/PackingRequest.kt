package ru.dalvoza.data.task.packaging

import app.barcode.BarcodeEntry
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Body of the pack call. cases is serialised under the JSON key "covers".
 */
class PackingRequest(
    @JsonName("package_number")
    private val packageNumber: String?,
    @JsonName("covers")
    private val cases: List<String>,
    @JsonName("rejected_barcodes")
    private val rejectedProducts: ArrayList<BarcodeEntry>
)
