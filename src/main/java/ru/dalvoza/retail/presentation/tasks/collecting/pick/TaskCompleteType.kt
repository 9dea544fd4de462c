package ru.dalvoza.retail.presentation.tasks.collecting.pick

/**
 * How the pick screen finished its task, sent back to the task list under
 * "extra.TASK_COMPLETE_TYPE" (CompleteTaskRunnable). The list tells the three apart by ordinal:
 * 0 all collected, 1 partly collected (the warning message), 2 finished with a reason (own title).
 */
enum class TaskCompleteType {
    FULL,
    PARTIAL,
    CANCELED,
}
