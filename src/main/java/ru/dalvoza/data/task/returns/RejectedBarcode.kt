package ru.dalvoza.data.task.returns

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Serialised as one barcode plus its list of reasons. Each reason has its own comment and image
 * list.
 */
class RejectedBarcode(
    @JsonName("barcode")
    private val barcode: String,
    @JsonName("reasons")
    private val problems: ArrayList<ProblemReason>,
) {
    class ProblemReason(
        @JsonName("reason")
        private val reasonId: String,
        @JsonName("comment")
        private val comment: String,
        @JsonName("images")
        private val images: List<String>,
    )
}
