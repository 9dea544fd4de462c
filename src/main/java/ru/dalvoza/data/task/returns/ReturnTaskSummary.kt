/*
 * Gson model of one row in the list of return tasks for uncollecting; lockedBy stays null when the
 * response omits it or sends null.
 */
package ru.dalvoza.data.task.returns

import com.google.gson.annotations.SerializedName

class ReturnTaskSummary {
    @SerializedName("id")
    lateinit var id: String

    @SerializedName("number")
    lateinit var invoiceNumber: String

    @SerializedName("locked_by")
    var lockedBy: String? = null

    @SerializedName("package_number")
    private lateinit var packageNumber: String

    @SerializedName("state")
    lateinit var state: String
}
