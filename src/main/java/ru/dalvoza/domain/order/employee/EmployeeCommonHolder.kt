package ru.dalvoza.domain.order.employee

import ru.dalvoza.domain.common.CommonDataSource

/**
 * Plain wrapper; IsPelnelinRegistrationRequired calls isOnline through its commonDataSource.
 */
class EmployeeCommonHolder(
    val commonDataSource: CommonDataSource
)
