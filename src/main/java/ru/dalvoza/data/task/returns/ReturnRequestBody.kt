package ru.dalvoza.data.task.returns

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Only the JsonName values reach the JSON keys, so renaming properties keeps the payload. Rejected
 * and lost items share one shape; a null field is left out of the JSON.
 */
class ReturnRequestBody(
    @JsonName("package_number") private val packageNumber: String?,
    @JsonName("rejected_barcodes") private val rejectedBarcodes: List<RejectedBarcode>?,
    @JsonName("lost_barcodes") private val lostBarcodes: List<RejectedBarcode>?,
    @JsonName("images") private val images: List<String>?
)
