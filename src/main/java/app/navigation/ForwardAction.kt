package app.navigation

import commands.Command
import routing.UseCase

/**
 * replaceRoot true keeps the visible fragment shown and marks the new one transparent.
 */
class ForwardAction(val screen: UseCase, val replaceRoot: Boolean) : Command {
}
