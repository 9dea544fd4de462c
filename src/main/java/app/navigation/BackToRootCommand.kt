package app.navigation

import app.commands.Command
import app.routing.UseCase

/**
 * Clears the back stack and shows the screen specified by [screen].
 */
class BackToRootCommand(val screen: UseCase) : Command
