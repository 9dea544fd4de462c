package app.navigation

import commands.Command
import routing.UseCase

/**
 * The navigator ignores it unless screen is a SupportScreen.
 */
class ReplaceAction(val screen: UseCase) : Command
