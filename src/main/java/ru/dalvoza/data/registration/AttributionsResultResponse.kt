package ru.dalvoza.data.registration

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only the detail field is mapped, and it is declared non-null.
 */
internal data class AttributionsResultResponse internal constructor(
    @field:b_2("detail") val detail: String
)
