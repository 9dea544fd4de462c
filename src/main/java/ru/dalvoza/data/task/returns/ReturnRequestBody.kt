package ru.dalvoza.data.task.returns

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Only the JsonName values reach the JSON keys, so renaming properties keeps the payload. Rejected
 * and lost items share one shape.
 */
class ReturnRequestBody(
    @JsonName("comment") private val comment: String,
    @JsonName("rejected_barcodes") private val rejectedProducts: ArrayList<RejectedBarcode>,
    @JsonName("lost_barcodes") private val lostProducts: ArrayList<RejectedBarcode>,
    @JsonName("images") private val imageIds: List<String>
)
