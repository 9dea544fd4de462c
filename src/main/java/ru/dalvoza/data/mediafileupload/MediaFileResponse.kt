/*
 * Reply from createMediaFile: the new media file's id and, when present, its upload form data.
 */
package ru.dalvoza.data.mediafileupload

import com.google.gson.annotations.SerializedName

data class MediaFileResponse(
    @field:SerializedName(value = "id")
    var id: String,
    @field:SerializedName(value = "form_data")
    var formData: FormDataResponse? = null
)
