/*
 * Request body for cancelling a delivery, sending the reason id and an optional comment.
 */
package app.delivery.dto

import com.google.gson.annotations.SerializedName

internal class CancelRequest(
    @SerializedName("reason")
    private val reasonId: String,
    @SerializedName("comment")
    private val comment: String?
)
