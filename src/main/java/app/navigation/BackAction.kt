/*
 * A command with no fields that makes the navigator pop one back stack entry immediately.
 */
package app.navigation

import ru.terrakok.cicerone.commands.Command

class BackAction : Command
