package ru.dalvoza

import android.content.Context
import appcore.ActionHandler
import appcore.ActionHandlers
import appcore.AppAction

/**
 * Opens the short review form (a rating and a comment) for what param "order_id" or "id" names.
 */
class QuickReviewActionHandler : ActionHandler {

    override val actions = setOf("quick_review")

    override fun handle(context: Context, action: AppAction): Boolean =
        ActionHandlers.openInApp(context, "quick_review", action.params)
}
