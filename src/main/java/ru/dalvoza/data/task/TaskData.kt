package ru.dalvoza.data.task

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Nested data of a task. A missing "size" key leaves size null.
 */
class TaskData() {
    @JsonName("size")
    var size: String? = null
        private set
}
