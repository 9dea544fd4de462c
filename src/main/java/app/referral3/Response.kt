package app.referral3

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Only results is public; count and page stay private.
 */
public data class Response<T>
constructor(
    @JsonName("count") private var count: Int?,
    @JsonName("page") private var page: Int?,
    @JsonName("results") var results: List<T>
)
