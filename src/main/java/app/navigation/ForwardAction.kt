package app.navigation

import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.Screen as UseCase

/**
 * replaceRoot true keeps the visible fragment shown and marks the new one transparent.
 */
class ForwardAction(val screen: UseCase, val replaceRoot: Boolean) : Command {
}
