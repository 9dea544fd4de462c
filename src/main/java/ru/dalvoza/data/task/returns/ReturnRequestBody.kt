package ru.dalvoza.data.task.returns

import com.google.gson.annotations.SerializedName

/**
 * Only the SerializedName values reach the JSON keys, so renaming properties keeps the payload. Rejected
 * and lost items share one shape; a null field is left out of the JSON.
 */
class ReturnRequestBody(
    @SerializedName("package_number") private val packageNumber: String?,
    @SerializedName("rejected_barcodes") private val rejectedBarcodes: List<RejectedBarcode>?,
    @SerializedName("lost_barcodes") private val lostBarcodes: List<RejectedBarcode>?,
    @SerializedName("images") private val images: List<String>?
)
