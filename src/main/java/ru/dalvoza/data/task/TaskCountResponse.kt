/*
 * Task counts for one employee from the task-count endpoint, one integer per task kind.
 */
package ru.dalvoza.data.task

import com.google.gson.annotations.SerializedName

data class TaskCountResponse(
    @SerializedName("collect")
    val collect: Int,
    @SerializedName("pack")
    val pack: Int,
    @SerializedName("uncollect")
    val uncollect: Int,
)
