/*
 * Holds the EmployeeAuthDataSource passed in and declares no other members.
 */
package ru.dalvoza.domain.auth.employee

class EmployeeAuthWrapper(val authDataSource: EmployeeAuthDataSource)
