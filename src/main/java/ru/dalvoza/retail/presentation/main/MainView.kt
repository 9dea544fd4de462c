package ru.dalvoza.retail.presentation.main

import ru.dalvoza.presentation.base.BaseView

interface MainView : BaseView {

    fun showLoading()
    fun showContent()

    /** The employee is loaded: the tabs are rebuilt for the employee's roles. */
    fun hideLoading()

    fun openTab(tab: EmployeeTab)
    fun showTaskQuantity(count: Int)

    fun showEnableNotificationChannelWarning()
    fun showAllowNotificationPermissionsWarning(isPermanentlyDenied: Boolean)

    /**
     * Unlike showErrorMessage, this accepts a null error.
     */
    fun showSupportCaseDialog(throwable: Throwable?)

    fun showErrorMessage(throwable: Throwable)
}
