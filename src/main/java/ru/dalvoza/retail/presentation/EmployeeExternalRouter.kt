package ru.dalvoza.retail.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import appcore.ActionHandlers
import navigationhandling.NavigationActionHandler

/**
 * Opens links that lead out of the employee app (web pages, other apps' links).
 */
class EmployeeExternalRouter : NavigationActionHandler.ExternalRouter {

    override fun openExternal(context: Context, uri: Uri): Boolean =
        ActionHandlers.startExternal(context, Intent(Intent.ACTION_VIEW, uri))
}
