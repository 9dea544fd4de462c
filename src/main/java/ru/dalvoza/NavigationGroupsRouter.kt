package ru.dalvoza

import app.navigation.RootCommand
import ru.dalvoza.domain.profile.employee.NavGroupItemList
import ru.dalvoza.ui.NavigationGroupFragment

/** Opens the employee's menu groups and the screens their entries lead to. */
interface NavigationGroupsRouter {

    /** The screen listing the entries of one menu group. */
    fun createGroupFragment(items: NavGroupItemList): NavigationGroupFragment

    /** Opens the fixed screens a menu entry can name. */
    fun navigator(): ScreensNavigator

    interface ScreensNavigator {
        fun openFeedback()

        fun openHelp()

        fun openOrders(routerForNavigate: RootCommand)

        fun openReports(routerForNavigate: RootCommand)

        fun openSettings(routerForNavigate: RootCommand)

        fun openStores(routerForNavigate: RootCommand)
    }
}
