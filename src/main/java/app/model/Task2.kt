package app.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only id and state are non-null; toJob falls back to defaults for the rest.
 */
class Task2(
    @b_2("id") val id: String,
    @b_2("state") val state: String,
    @b_2("employee") val employee: String?,
    @b_2("task_type") val taskType: String?,
    @b_2("actions") val actions: List<Action>?,
    @b_2("images") val images: List<String>?,
    @b_2("duration_on_wt") private val durationOnWt: String?,
)
