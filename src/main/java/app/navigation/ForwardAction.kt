/*
 * A push command; replaceRoot keeps the current fragment visible and marks the new fragment as
 * transparent.
 */
package app.navigation

import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.Screen

class ForwardAction(val screen: Screen, val replaceRoot: Boolean) : Command {
}
