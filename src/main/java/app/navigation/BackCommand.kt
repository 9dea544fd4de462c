package app.navigation

import app.commands.Command

/**
 * Holds no data; FragmentNavigator.execute throws UnsupportedOperationException for this command.
 */
class BackCommand : Command
