/*
 * Defines what the profile presenter and click listeners call on the screen. It covers showing the
 * employee, shops, phone, menu items and errors, switching loading and content, opening a menu
 * entry's page with an auth type, sharing a referral link and asking for logout.
 */
package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.domain.profile.employee.Employee
import ru.dalvoza.domain.profile.employee.NavigationEntry
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.base.BaseView
import app.share.ReferralLink
import webview.WebViewAuthType

interface EmployeeProfileView : BaseView {
    fun showEmployeeDetails(
        navigationEntry: NavigationEntry,
        url: String,
        authType: WebViewAuthType,
    )

    fun showNavigationGroups(items: ArrayList<*>)
    fun shareReferralLink(data: ReferralLink)
    fun showEmployee(employee: Employee)
    fun showError(it: Throwable)
    fun showLoading()
    fun hideLoading()
    fun showContent()
    fun hideContent()
    fun showPhone(phone: String)
    fun showLogoutDialog()
    fun showShops(shops: List<Shop>)
    fun setRegisterPelnelinButtonVisible(isVisible: Boolean)
}
