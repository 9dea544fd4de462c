package ru.dalvoza.data.mediafileupload

import com.google.gson.annotations.SerializedName as b_2

/**
 * formData may be absent, and the repository then fails that file's upload.
 */
data class MediaFileResponse(
    @field:b_2(value = "id")
    var id: String,
    @field:b_2(value = "form_data")
    var formData: FormDataResponse? = null
)
