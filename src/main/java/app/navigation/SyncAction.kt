/*
 * A shared command that makes the navigator flush pending fragment transactions.
 */
package app.navigation

import ru.terrakok.cicerone.commands.Command

object SyncAction : Command
