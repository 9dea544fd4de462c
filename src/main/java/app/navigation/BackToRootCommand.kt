package app.navigation

import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.Screen

/**
 * Clears the back stack and shows the screen specified by [screen].
 */
class BackToRootCommand(val screen: Screen) : Command
