/*
 * Handles "profile" by delegating to the injected ProfileRouter; the action's params are not used,
 * and the router's Boolean is the handler's result.
 */
package ru.dalvoza

import android.content.Context
import appcore.ActionHandler
import appcore.AppAction

/**
 * Opens the user's profile through the app's [ProfileRouter].
 */
class ProfileActionHandler(private val profileRouter: ProfileRouter) : ActionHandler {

    interface ProfileRouter {
        fun openProfile(context: Context): Boolean
    }

    override val actions = setOf("profile")

    override fun handle(context: Context, action: AppAction): Boolean = profileRouter.openProfile(context)
}
