package ru.dalvoza.data.task.returns

import com.google.gson.annotations.SerializedName as JsonName

/**
 * One row in the uncollect list. The lateinit fields throw on read if the JSON did not set them.
 * lockedBy stays null when it is absent.
 */
class ReturnTaskSummary {
    @JsonName("id")
    lateinit var id: String

    @JsonName("number")
    lateinit var invoiceNumber: String

    @JsonName("locked_by")
    var lockedBy: String? = null

    @JsonName("package_number")
    private lateinit var packageNumber: String

    @JsonName("state")
    lateinit var state: String
}
