package ru.dalvoza

import android.content.Context
import appcore.ActionHandler
import appcore.ActionHandlers
import appcore.AppAction

/**
 * Repeats the order in param "order_id": opens the cart screen filled from that order.
 */
class ReorderActionHandler : ActionHandler {

    override val actions = setOf("reorder")

    override fun handle(context: Context, action: AppAction): Boolean {
        val orderId = action.param("order_id") ?: return false
        return ActionHandlers.openInApp(context, "reorder", mapOf("order_id" to orderId))
    }
}
