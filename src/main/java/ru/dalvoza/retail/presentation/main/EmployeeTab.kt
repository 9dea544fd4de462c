package ru.dalvoza.retail.presentation.main

/**
 * The tabs of the main screen, in the order of the bottom bar. The position matters:
 * PosMainPresenter.isTabAvailable decides availability by ordinal.
 * [key] is the name the back end uses in the application's tab list (compared ignoring case).
 */
enum class EmployeeTab(val key: String) {
    HOME("home"),
    TASKS("tasks"),
    CHECKS("checks"),
    MOTIVATION("motivation"),
    PROFILE("profile");

    companion object {
        /** Tabs that serve a customer: they open inside a customer session while one is available. */
        val sessionTabs: Set<EmployeeTab> = setOf(HOME, CHECKS)
    }
}
