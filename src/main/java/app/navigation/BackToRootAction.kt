/*
 * A command with no fields; the navigator recognises it by its type alone.
 */
package app.navigation

import ru.terrakok.cicerone.commands.Command

class BackToRootAction : Command
