package ru.dalvoza

import androidx.fragment.app.Fragment

/**
 * Opens the motivation screen (the employee's accruals): as the root of the motivation tab
 * without a back button, or pushed from another screen with one.
 */
interface MotivationRouter {
    fun createMotivationFragment(shouldShowBackButton: Boolean): Fragment
}
