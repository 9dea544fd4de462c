package ru.dalvoza.domain.auth.employee

/** No employee is registered under the given phone number. */
class EmployeeDoesNotExistException : RuntimeException("Employee does not exist")
