package ru.dalvoza.retail.presentation

import android.content.Context
import appcore.ActionHandlers
import navigationhandling.NavigationActionHandler

/**
 * Opens a screen of the employee app by its route name; NavigationActivity gets the route as its
 * intent's link.
 */
class EmployeeScreenRouter : NavigationActionHandler.ScreenRouter {

    override fun openScreen(context: Context, screen: String, params: Map<String, String>): Boolean =
        ActionHandlers.openInApp(context, screen, params)
}
