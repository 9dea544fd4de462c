/*
 * Gson-bound shape of one action reason from the server; state is the only nullable field and may
 * be absent from the payload.
 */
package ru.dalvoza.data.task

import com.google.gson.annotations.SerializedName

data class ActionReasonResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("is_comment_required")
    val isCommentRequired: Boolean,
    @SerializedName("is_image_required")
    val isImageRequired: Boolean,
    @SerializedName("name")
    val name: String,
    @SerializedName("state")
    val state: String?
)
