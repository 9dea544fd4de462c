/*
 * Gson model of one page of a list response: a count, next and previous strings, and this page's
 * items of type T.
 */
package ru.dalvoza.data.common

import com.google.gson.annotations.SerializedName

class PagedResponse<T> {

    @SerializedName("count")
    var count: Int = 0
        private set

    /**
     * next and previous are lateinit, so reading one that the JSON left out or set to null throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("next")
    lateinit var next: String
        private set

    @SerializedName("previous")
    lateinit var previous: String
        private set

    @SerializedName("results")
    lateinit var results: List<T>
        private set
}
