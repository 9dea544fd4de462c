package app.navigation

import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.Screen

/**
 * Wraps a Screen; FragmentNavigator.execute rejects this command with
 * UnsupportedOperationException.
 */
class ForwardCommand(val screen: Screen) : Command
