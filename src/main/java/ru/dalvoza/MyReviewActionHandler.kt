/*
 * Handles "my_review" by opening the in-app "my_review" screen with the review id.
 */
package ru.dalvoza

import android.content.Context
import appcore.ActionHandler
import appcore.ActionHandlers
import appcore.AppAction

/**
 * Opens one of the user's reviews (param "review_id").
 */
class MyReviewActionHandler : ActionHandler {

    override val actions = setOf("my_review")

    override fun handle(context: Context, action: AppAction): Boolean {
        // "review_id" wins over "id"; with neither, the handler returns false and opens nothing.
        val reviewId = action.param("review_id") ?: action.param("id") ?: return false
        return ActionHandlers.openInApp(context, "my_review", mapOf("review_id" to reviewId))
    }
}
