/*
 * Gson-mapped task as read by toJob; id and state are non-null, while employee, task type,
 * actions, images and durationOnWt may be absent.
 */
package app.model

import com.google.gson.annotations.SerializedName

class Task2(
    @SerializedName("id") val id: String,
    @SerializedName("state") val state: String,
    @SerializedName("employee") val employee: String?,
    @SerializedName("task_type") val taskType: String?,
    @SerializedName("actions") val actions: List<Action>?,
    @SerializedName("images") val images: List<String>?,
    @SerializedName("duration_on_wt") private val durationOnWt: String?,
)
