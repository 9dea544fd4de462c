/*
 * Holds a task's optional "size" value, null when absent from JSON.
 */
package ru.dalvoza.data.task

import com.google.gson.annotations.SerializedName

class TaskData() {
    @SerializedName("size")
    var size: String? = null
        private set
}
