package ru.dalvoza.data.task

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The employee's task counts by kind, as returned by getTaskCount.
 */
data class TaskCountResponse(
    @JsonName("collect")
    val collect: Int,
    @JsonName("pack")
    val pack: Int,
    @JsonName("uncollect")
    val uncollect: Int,
)
