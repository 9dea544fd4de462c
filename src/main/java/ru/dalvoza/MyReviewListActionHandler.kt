/*
 * Handles "my_review_list" by opening the in-app "my_reviews" screen; the action's params are
 * ignored and openInApp's result is returned.
 */
package ru.dalvoza

import android.content.Context
import appcore.ActionHandler
import appcore.ActionHandlers
import appcore.AppAction

/**
 * Opens the list of the user's reviews.
 */
class MyReviewListActionHandler : ActionHandler {

    override val actions = setOf("my_review_list")

    override fun handle(context: Context, action: AppAction): Boolean =
        ActionHandlers.openInApp(context, "my_reviews")
}
