/*
 * Request body for createMediaFile: the app label, model and field the file belongs to, plus the
 * file's own name.
 */
package ru.dalvoza.data.mediafileupload

import com.google.gson.annotations.SerializedName

class MediaFileRequest(
    @field:SerializedName(value = "app_label") val appLabel: String,
    @field:SerializedName(value = "model_name") val modelName: String,
    @field:SerializedName(value = "name") val name: String,
    @field:SerializedName(value = "field") val field: String
)
