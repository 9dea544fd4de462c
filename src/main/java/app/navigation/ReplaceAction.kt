/*
 * A command that adds a screen over the hidden top fragment as a new back stack entry.
 */
package app.navigation

import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.Screen

class ReplaceAction(val screen: Screen) : Command
