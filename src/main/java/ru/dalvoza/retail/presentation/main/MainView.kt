package ru.dalvoza.retail.presentation.main

import ru.dalvoza.presentation.base.BaseView

interface MainView : BaseView {

    fun showProgress()
    fun hideProgress()

    fun setNavigationEnabled(isEnabled: Boolean)

    fun showTabs()
    fun openTab(tab: EmployeeTab)
    fun showTaskQuantity(taskQuantity: Int)

    /**
     * Unlike showError, this accepts a null error.
     */
    fun showErrorMessage(error: Throwable?)

    fun showError(error: Throwable)
    fun hideLoading()

    fun showLoading()
    fun showContent()

    /** Notifications of the app or of its channel are switched off. */
    fun showEnableNotificationChannelWarning()

    /** The notification permission is missing; when permanently denied only the settings can allow it. */
    fun showAllowNotificationPermissionsWarning(isPermanentlyDenied: Boolean)

    fun showSupportCaseDialog(throwable: Throwable)

    fun showNotificationsDisabledWarning()

    fun showCommonError(error: Throwable)
}
