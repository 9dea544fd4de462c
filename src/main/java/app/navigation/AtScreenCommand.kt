/*
 * Defines a navigation command that carries a screen tag string.
 */
package app.navigation

import ru.terrakok.cicerone.commands.Command

class AtScreenCommand(val atScreenTag: String) : Command
