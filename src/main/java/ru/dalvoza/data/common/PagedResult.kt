package ru.dalvoza.data.common

import com.google.gson.annotations.SerializedName

/**
 * previous, page and next are private, so callers can only read results, nextPage and nextCursor.
 */
class PagedResult<T : Any>(
    @SerializedName("results")
    val results: List<T>,

    /**
     * Can be used to get next page
     */
    @SerializedName("next_page")
    val nextPage: Int?,

    /**
     * Can be used to get next page
     */
    @SerializedName("next_cursor")
    val nextCursor: String?,

    @SerializedName("previous")
    private val previous: String?,

    @SerializedName("page")
    private val page: Int?,

    @SerializedName("next")
    private val next: String?
)
