package ru.dalvoza

import androidx.fragment.app.Fragment

/**
 * Creates the employee profile screen opened from the navigation groups (looked up in
 * ServiceLocator; no implementation is registered).
 */
interface EmployeeProfileRouter {
    fun createEmployeeProfile(): Fragment
}
