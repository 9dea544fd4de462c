/*
 * Gson model of one rejected barcode and its reasons; each nested reason holds a reason id, a
 * comment and image strings, all private and only serialized.
 */
package ru.dalvoza.data.task.returns

import com.google.gson.annotations.SerializedName

class RejectedBarcode(
    @SerializedName("barcode")
    private val barcode: String,
    @SerializedName("reasons")
    private val problems: ArrayList<ProblemReason>,
) {
    class ProblemReason(
        @SerializedName("reason")
        private val reasonId: String,
        @SerializedName("comment")
        private val comment: String,
        @SerializedName("images")
        private val images: List<String>,
    )
}
