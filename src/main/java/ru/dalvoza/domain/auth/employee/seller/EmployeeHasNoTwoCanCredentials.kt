package ru.dalvoza.domain.auth.employee.seller

/**
 * The employee has no login or password for the 2can card terminal.
 */
class EmployeeHasNoTwoCanCredentials : IllegalStateException("Employee has no 2can credentials")
