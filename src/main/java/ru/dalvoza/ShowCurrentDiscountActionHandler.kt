/*
 * Handles "show_current_discount" by opening the in-app "current_discount" screen; params are
 * ignored and openInApp's result is returned.
 */
package ru.dalvoza

import android.content.Context
import appcore.ActionHandler
import appcore.ActionHandlers
import appcore.AppAction

/**
 * Opens the screen with the customer's current discount.
 */
class ShowCurrentDiscountActionHandler : ActionHandler {

    override val actions = setOf("show_current_discount")

    override fun handle(context: Context, action: AppAction): Boolean =
        ActionHandlers.openInApp(context, "current_discount")
}
