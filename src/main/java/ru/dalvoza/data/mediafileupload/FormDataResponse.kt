/*
 * Carries the upload URL and the form fields the server returns for one file upload.
 */
package ru.dalvoza.data.mediafileupload

import com.google.gson.annotations.SerializedName

data class FormDataResponse(
    @field:SerializedName(value = "url")
    var url: String,
    @field:SerializedName(value = "fields")
    var fields: Map<String, String>
)
