package app.navigation

import commands.Command

/**
 * Pops E() times, with the count taken once when the loop starts.
 */
class PopAllAction : Command {
}
