/*
 * Turns a loaded navigation group into the menu items shown on the employee profile. Entries are
 * filtered first, and each remaining entry is then mapped to an absent slot or to a present item.
 * Clicking a present item fetches the web host and opens the entry. The presenter supplies the
 * device check, the view and the disposables used by those click handlers.
 */
package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.presentation.profile.employee.EmployeeProfilePresenter as ProfilePresenter
import webview.WebViewAuthType
import ru.dalvoza.domain.profile.employee.Employee
import ru.dalvoza.domain.profile.employee.NavigationEntry
import ru.dalvoza.domain.profile.employee.NavigationGroup
import ru.dalvoza.navgroup.NavGroupItem

internal class NavigationGroupsItemMapper(
    private val presenter: ProfilePresenter,
    private val employee: Employee
) : (NavigationGroup) -> Unit {
    override fun invoke(groups: NavigationGroup) {
        // The pelnelin entry is shown only on supported devices to couriers and sellers
        val menuItemList = groups.items
            .filter { nav ->
                (nav.action as? NavigationEntry.NavigationAction.Screen)
                    ?.takeIf {
                        // Only a Screen action for RegisterPelnelin reaches the let block; for any
                        // other action the safe cast or takeIf yields null, and the elvis below
                        // keeps the entry.
                        it.screen == NavigationEntry.ScreenAction.RegisterPelnelin
                    }?.let {
                        val doesDeviceSupport2CanPelneLin =
                            presenter.doesDeviceSupport2CanPelneLin.get()
                        val allowedForRole =
                            employee.roles.let { roles ->
                                roles.contains(Employee.Role.COURIER) ||
                                        roles.contains(Employee.Role.SELLER)
                            }
                        // Both checks must pass: for example, a supported device whose employee
                        // has neither the courier nor the seller role drops the entry.
                        doesDeviceSupport2CanPelneLin && allowedForRole
                    } ?: true
            }
        val navGroupItems = menuItemList
            .map {
                // Each filtered entry yields exactly one item, so the output keeps the filtered
                // list's size and order; a Referral screen keeps its slot as Absent.
                val res = when (it.action) {
                    is NavigationEntry.NavigationAction.Screen -> {
                        when (it.action.screen) {
                            NavigationEntry.ScreenAction.Referral -> NavGroupItem.Absent
                            else -> {
                                // authRequired decides whether the web view opens with or without
                                // auth.
                                val authType =
                                    if (it.authRequired) WebViewAuthType.WithAuth else WebViewAuthType.WithoutAuth
                                // An entry without an image gets a null image.
                                val photo = it.image?.let(::PhotoNavigationGroup)
                                // The click handler only captures the entry and the auth type;
                                // nothing is fetched until the user clicks.
                                NavGroupItem.Present(
                                    title = it.title,
                                    image = photo,
                                    onClick =
                                    NavigationSubscriptionAction(
                                        presenter = presenter,
                                        item = it,
                                        webViewAuthType = authType
                                    )
                                )
                            }
                        }
                    }
                    else -> {
                        // Non-screen actions are mapped the same way as non-Referral screens, with
                        // no entry excluded.
                        val authType =
                            if (it.authRequired) WebViewAuthType.WithAuth else WebViewAuthType.WithoutAuth
                        val photo = it.image?.let(::PhotoNavigationGroup)
                        NavGroupItem.Present(
                            title = it.title,
                            image = photo,
                            onClick = NavigationSubscriptionAction(
                                presenter = presenter,
                                item = it,
                                webViewAuthType = authType
                            )
                        )
                    }
                }
                res
            }
        // ArrayList copies the mapped items, so the view receives its own list.
        presenter.view.showNavigationGroups(ArrayList(navGroupItems))
    }

}
