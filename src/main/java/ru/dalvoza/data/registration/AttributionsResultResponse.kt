/*
 * Gson response model holding a single required detail string.
 */
package ru.dalvoza.data.registration

import com.google.gson.annotations.SerializedName

internal data class AttributionsResultResponse internal constructor(
    @field:SerializedName("detail") val detail: String
)
