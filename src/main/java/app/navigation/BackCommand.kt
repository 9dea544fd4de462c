/*
 * Defines a navigation command type that carries no data.
 */
package app.navigation

import ru.terrakok.cicerone.commands.Command

class BackCommand : Command
