package ru.dalvoza.retail.presentation

import android.content.Context
import appcore.ActionHandlers
import ru.dalvoza.ProfileActionHandler

/**
 * Opens the employee's profile tab of the main screen.
 */
class EmployeeProfileRouter : ProfileActionHandler.ProfileRouter {

    override fun openProfile(context: Context): Boolean =
        ActionHandlers.openInApp(context, "main", mapOf("tab" to "profile"))
}
