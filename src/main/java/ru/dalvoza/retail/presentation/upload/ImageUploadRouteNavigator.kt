/*
 * Handles an image upload route by switching to the tasks tab and, once it is shown, pushing a new
 * upload progress fragment through that tab's root.
 */
package ru.dalvoza.retail.presentation.upload

import app.navigation.route
import app.navigation.ForwardCommand2
import ru.dalvoza.design.navigation.tab.FragmentTabController
import ru.dalvoza.design.navigation.tab.TabNavigator
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.presentation.base.navigation.deep.RouteSourceBinder
import ru.dalvoza.retail.presentation.main.EmployeeTab

class ImageUploadRouteNavigator(tabController: FragmentTabController<EmployeeTab, *>) : RouteSourceBinder<ImageUploadRoute> {
    private val tabController: TabNavigator<EmployeeTab, *> = tabController

    override fun navigate(route: ImageUploadRoute, source: DeepRoute.DeepRouteSource) {
        // The push runs in this callback, so it lands on the tasks tab's stack and not on the tab
        // shown before.
        tabController.showTab(EmployeeTab.TASKS, source, true) { tab ->
            tab.root().dispatch(ForwardCommand2(ImageUploadProgressFragment().route(), false))
        }
    }
}
