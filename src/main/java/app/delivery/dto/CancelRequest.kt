package app.delivery.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * reasonId is required by the constructor, while comment may be null.
 */
internal class CancelRequest(
    @b_2("reason")
    private val reasonId: String,
    @b_2("comment")
    private val comment: String?
)
