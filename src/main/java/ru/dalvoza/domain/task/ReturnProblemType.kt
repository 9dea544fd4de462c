package ru.dalvoza.domain.task

/**
 * Problem found with an item of a return task.
 */
enum class ReturnProblemType {
    REJECTED,
    LOST,
    DEFECT,
    RETURN,
}
