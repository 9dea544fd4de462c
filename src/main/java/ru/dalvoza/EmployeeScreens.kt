/*
 * Contract for building the two employee profile fragments: a standalone screen and a variant
 * meant for a tab.
 */
package ru.dalvoza

import ru.dalvoza.presentation.profile.employee.EmployeeProfileFragment
import ru.dalvoza.presentation.profile.employee.EmployeeProfileScreenFragment

interface EmployeeScreens {
    fun createEmployeeProfile(): EmployeeProfileScreenFragment
    fun createEmployeeProfileTab(): EmployeeProfileFragment
}
