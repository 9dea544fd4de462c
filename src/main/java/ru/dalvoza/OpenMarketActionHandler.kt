package ru.dalvoza

import android.content.Context
import appcore.ActionHandler
import appcore.ActionHandlers
import appcore.AppAction
import market.MarketIntentFactory

/**
 * Opens the store page of the app in param "package" (this app when the param is absent).
 */
class OpenMarketActionHandler(private val marketIntentFactory: MarketIntentFactory) : ActionHandler {

    override val actions = setOf("open_market")

    override fun handle(context: Context, action: AppAction): Boolean {
        val packageName = action.param("package") ?: context.packageName
        return ActionHandlers.startExternal(context, marketIntentFactory.create(packageName)) ||
            ActionHandlers.startExternal(context, marketIntentFactory.createWeb(packageName))
    }
}
