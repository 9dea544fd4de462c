package ru.dalvoza.data.task

import com.google.gson.annotations.SerializedName as JsonName

/**
 * A reason the server offers for a task action. state may be absent.
 */
data class ActionReasonResponse(
    @JsonName("id")
    val id: String,
    @JsonName("is_comment_required")
    val isCommentRequired: Boolean,
    @JsonName("is_image_required")
    val isImageRequired: Boolean,
    @JsonName("name")
    val name: String,
    @JsonName("state")
    val state: String?
)
