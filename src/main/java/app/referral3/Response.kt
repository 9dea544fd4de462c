/*
 * Generic paged wrapper with optional count and page and a results list of T.
 */
package app.referral3

import com.google.gson.annotations.SerializedName

public data class Response<T>
constructor(
    @SerializedName("count") private var count: Int?,
    @SerializedName("page") private var page: Int?,
    @SerializedName("results") var results: List<T>
)
