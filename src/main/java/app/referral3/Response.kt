package app.referral3

import app.json.JsonName

/**
 * Only results is public; count and page stay private.
 */
public data class Response<T>
constructor(
    @JsonName("count") private var count: Int?,
    @JsonName("page") private var page: Int?,
    @JsonName("results") var results: List<T>
)
