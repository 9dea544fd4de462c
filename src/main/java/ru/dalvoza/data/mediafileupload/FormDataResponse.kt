package ru.dalvoza.data.mediafileupload

import com.google.gson.annotations.SerializedName as b_2

/**
 * Upload URL and form fields the server expects with the raw file.
 */
data class FormDataResponse(
    @field:b_2(value = "url")
    var url: String,
    @field:b_2(value = "fields")
    var fields: Map<String, String>
)
