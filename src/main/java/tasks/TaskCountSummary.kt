package tasks

/**
 * How many tasks wait for the employee: orders to collect, orders to un-collect (return to the
 * shelves) and deliveries to pack. The task tab badge shows their sum.
 */
data class TaskCountSummary(
    val collectCount: Int,
    val additionalCollectCount: Int,
    val packCount: Int,
) {
    val total: Int
        get() = collectCount + additionalCollectCount + packCount
}
