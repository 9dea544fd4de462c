package ru.dalvoza

import app.navigation.ForwardCommand2
import app.navigation.RootCommand
import di.ServiceLocator
import ru.dalvoza.domain.profile.employee.NavGroupItemList
import ru.dalvoza.ui.NavigationGroupFragment

/**
 * Opens a menu group as its own entries' screen. Of the fixed screens only the shops exist in this
 * app; feedback, help, orders, reports and settings have no screen here, so they are unsupported,
 * like the employee app's [ru.dalvoza.retail.presentation.UnsupportedNavigator].
 */
class NavigationGroupsRouterImpl : NavigationGroupsRouter {

    override fun createGroupFragment(items: NavGroupItemList): NavigationGroupFragment =
        NavigationGroupFragment.newInstance(items)

    override fun navigator(): NavigationGroupsRouter.ScreensNavigator = Screens

    private object Screens : NavigationGroupsRouter.ScreensNavigator {
        override fun openFeedback() = throw UnsupportedOperationException()

        override fun openHelp() = throw UnsupportedOperationException()

        override fun openOrders(routerForNavigate: RootCommand) = throw UnsupportedOperationException()

        override fun openReports(routerForNavigate: RootCommand) = throw UnsupportedOperationException()

        override fun openSettings(routerForNavigate: RootCommand) = throw UnsupportedOperationException()

        override fun openStores(routerForNavigate: RootCommand) = routerForNavigate.dispatch(
            ForwardCommand2(ServiceLocator.get(ShopsRouter::class.java).createShopsScreen(null, null), false)
        )
    }
}
