package ru.dalvoza.retail.presentation

import android.content.Context
import appcore.ActionHandlers
import ru.dalvoza.OpenScreenActionHandler

/**
 * Opens a named screen of the employee app.
 */
class EmployeeScreenOpener : OpenScreenActionHandler.ScreenOpener {

    override fun open(context: Context, screen: String, params: Map<String, String>): Boolean =
        ActionHandlers.openInApp(context, screen, params)
}
