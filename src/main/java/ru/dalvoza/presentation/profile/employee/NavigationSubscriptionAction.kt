/*
 * Click handler for a menu entry that requests the web host and, on success, opens the entry
 * through NavigationUrlAction with the captured auth type.
 */
package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.presentation.profile.employee.EmployeeProfilePresenter as ProfilePresenter
import webview.WebViewAuthType
import ru.dalvoza.domain.profile.employee.NavigationEntry

internal class NavigationSubscriptionAction(
    private val presenter: ProfilePresenter,
    private val item: NavigationEntry,
    private val webViewAuthType: WebViewAuthType
) : () -> Unit {
    override fun invoke() {
        presenter.run {
            // The subscription is added to the presenter's disposables; the error handler is
            // empty, so a failed host lookup opens nothing.
            addDisposable(disposables, getWebHost()
                .subscribe(NavigationUrlAction(this, item, webViewAuthType), { }))
        }    }
}
