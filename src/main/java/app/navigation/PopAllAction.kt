/*
 * A command that clears the whole back stack with immediate pops.
 */
package app.navigation

import ru.terrakok.cicerone.commands.Command

class PopAllAction : Command {
}
