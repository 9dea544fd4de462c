package ru.dalvoza.retail.presentation

import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import ru.dalvoza.SetUrlActionHandler

/**
 * Switches the back end by server type (DEV, PROD...): stores the type where the server holder reads
 * it ("PREF_SERVER_TYPE") and restarts the app so that every client picks up the new server.
 */
class EmployeeUrlRouter : SetUrlActionHandler.UrlRouter {

    @Suppress("DEPRECATION")
    override fun setServer(context: Context, serverType: String): Boolean {
        val type = serverType.trim().uppercase()
        if (type.isEmpty()) return false
        val saved = PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("PREF_SERVER_TYPE", type)
            .commit()
        if (!saved) return false
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return true
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(launch)
        return true
    }
}
