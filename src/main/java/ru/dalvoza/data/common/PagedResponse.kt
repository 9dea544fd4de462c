package ru.dalvoza.data.common

import com.google.gson.annotations.SerializedName as JsonName

class PagedResponse<T> {

    @JsonName("count")
    var count: Int = 0
        private set

    @JsonName("next")
    lateinit var next: String
        private set

    @JsonName("previous")
    lateinit var previous: String
        private set

    @JsonName("results")
    lateinit var results: List<T>
        private set
}
