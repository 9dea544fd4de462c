/*
 * Handles the "mobile_app" action by trying three starts in turn: the app's launch intent, then
 * the store intent, then the store's web page. It stops at the first one that
 * ActionHandlers.startExternal reports as started, and returns false without param "package".
 */
package ru.dalvoza

import android.content.Context
import appcore.ActionHandler
import appcore.ActionHandlers
import appcore.AppAction
import market.MarketIntentFactory

/**
 * Starts another app (param "package"); when it is not installed, opens its page in the store.
 */
class MobileAppActionHandler(private val appContext: Context) : ActionHandler {

    private val marketIntentFactory = MarketIntentFactory()

    override val actions = setOf("mobile_app")

    override fun handle(context: Context, action: AppAction): Boolean {
        val packageName = action.param("package") ?: return false
        // The launch intent is looked up through appContext's package manager, but started with
        // the caller's context.
        val launch = appContext.packageManager.getLaunchIntentForPackage(packageName)
        if (launch != null && ActionHandlers.startExternal(context, launch)) return true
        return ActionHandlers.startExternal(context, marketIntentFactory.create(packageName)) ||
            ActionHandlers.startExternal(context, marketIntentFactory.createWeb(packageName))
    }
}
