package ru.dalvoza.data.common

import com.google.gson.annotations.SerializedName as b_2

/**
 * previous, page and next are private, so callers can only read results, nextPage and nextCursor.
 */
class PagedResult<T : Any>(
    @b_2("results")
    val results: List<T>,

    /**
     * Can be used to get next page
     */
    @b_2("next_page")
    val nextPage: Int?,

    /**
     * Can be used to get next page
     */
    @b_2("next_cursor")
    val nextCursor: String?,

    @b_2("previous")
    private val previous: String?,

    @b_2("page")
    private val page: Int?,

    @b_2("next")
    private val next: String?
)
