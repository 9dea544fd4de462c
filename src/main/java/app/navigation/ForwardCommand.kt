package app.navigation

import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.Screen as UseCase

/**
 * Wraps a UseCase; FragmentNavigator.execute rejects this command with
 * UnsupportedOperationException.
 */
class ForwardCommand(val screen: UseCase) : Command
