/*
 * Pairs an employee id with an OffsetDateTime, which keeps its UTC offset.
 */
package ru.dalvoza.domain.order

import org.threeten.bp.OffsetDateTime

class EmployeeChange (
    val employeeId: String,
    val changeData: OffsetDateTime
)
