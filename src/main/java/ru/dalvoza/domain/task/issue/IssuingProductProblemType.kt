package ru.dalvoza.domain.task.issue

/**
 * Why an item of an issued order is not handed over.
 */
enum class IssuingProductProblemType {
    CANCEL,
    REJECT,
    PROBLEM,
    NO_KIT,
}
