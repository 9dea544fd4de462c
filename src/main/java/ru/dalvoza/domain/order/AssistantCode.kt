package ru.dalvoza.domain.order

import org.threeten.bp.OffsetDateTime

/**
 * The shop assistant (employee) the customer named for the next order: [employeeId] goes with
 * the order, [changeData] is when it was set (it expires after the company's configured time).
 */
data class AssistantCode(
    val employeeId: String,
    val username: String,
    val changeData: OffsetDateTime,
)
