/*
 * Builds the employee profile fragments; the tab variant is told apart only by the for_tab flag in
 * its arguments.
 */
package ru.dalvoza

import android.os.Bundle
import ru.dalvoza.presentation.profile.employee.EmployeeProfileFragment
import ru.dalvoza.presentation.profile.employee.EmployeeProfileScreenFragment

class EmployeeScreensImpl: EmployeeScreens {

    override fun createEmployeeProfile(): EmployeeProfileScreenFragment = EmployeeProfileScreenFragment()
    override fun createEmployeeProfileTab(): EmployeeProfileFragment {
        val fragment = EmployeeProfileFragment()
        // Reuses any existing arguments Bundle so the flag is added rather than replacing earlier
        // entries; a freshly built fragment has none.
        val arguments = fragment.arguments ?: Bundle()
        arguments.putBoolean("for_tab", true)
        fragment.arguments = arguments
        return fragment
    }

}
