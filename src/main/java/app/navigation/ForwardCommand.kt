package app.navigation

import app.commands.Command
import app.routing.UseCase

/**
 * Wraps a UseCase; FragmentNavigator.execute rejects this command with
 * UnsupportedOperationException.
 */
class ForwardCommand(val screen: UseCase) : Command
