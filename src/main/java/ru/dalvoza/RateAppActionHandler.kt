package ru.dalvoza

import android.content.Context
import appcore.ActionHandler
import appcore.ActionHandlers
import appcore.AppAction
import market.MarketIntentFactory

/**
 * Opens this app's page in the app store so the user can rate it.
 */
class RateAppActionHandler : ActionHandler {

    private val marketIntentFactory = MarketIntentFactory()

    override val actions = setOf("rate_app")

    override fun handle(context: Context, action: AppAction): Boolean {
        val packageName = context.packageName
        return ActionHandlers.startExternal(context, marketIntentFactory.create(packageName)) ||
            ActionHandlers.startExternal(context, marketIntentFactory.createWeb(packageName))
    }
}
