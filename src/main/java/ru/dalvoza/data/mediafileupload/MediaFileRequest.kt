package ru.dalvoza.data.mediafileupload

import com.google.gson.annotations.SerializedName as b_2

/**
 * name is the local file name. The other three values come from an UploadTarget.
 */
class MediaFileRequest(
    @field:b_2(value = "app_label") val appLabel: String,
    @field:b_2(value = "model_name") val modelName: String,
    @field:b_2(value = "name") val name: String,
    @field:b_2(value = "field") val field: String
)
