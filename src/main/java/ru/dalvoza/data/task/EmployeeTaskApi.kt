package ru.dalvoza.data.task

/** Constants of the employee task endpoints. */
internal class EmployeeTaskApi private constructor() {
    companion object {
        /** The state an action-reasons list is asked for (its query value). */
        enum class ProductReasonsState(val value: String) {
            UNCOLLECTED("uncollected"),
            REJECTED("rejected"),
            CANCELED("canceled"),
            LOST("lost"),
        }
    }
}
