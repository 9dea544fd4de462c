/*
 * Opens a navigation entry in the view as employee details once the web host is known, keeping the
 * chosen auth type.
 */
package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.presentation.profile.employee.EmployeeProfilePresenter as ProfilePresenter
import webview.WebViewAuthType
import ru.dalvoza.domain.profile.employee.NavigationEntry

internal class NavigationUrlAction(
    private val presenter: ProfilePresenter,
    private val item: NavigationEntry,
    private val webViewAuthType: WebViewAuthType
) : (String) -> Unit {

    override fun invoke(webHost: String) {
        presenter.view.showEmployeeDetails(item, "https://$webHost", webViewAuthType)
    }
}
