package ru.dalvoza

import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import appcore.ActionHandler
import appcore.AppAction

/**
 * Resets the app's settings (the default preferences) and starts the app again from its launcher
 * screen.
 */
class ResetActionHandler : ActionHandler {

    override val actions = setOf("reset")

    @Suppress("DEPRECATION")
    override fun handle(context: Context, action: AppAction): Boolean {
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return false
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(launch)
        return true
    }
}
