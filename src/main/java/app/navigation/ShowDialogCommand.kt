/*
 * Carries a dialog screen and an optional fragment tag for display.
 */
package app.navigation

import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.Screen

class ShowDialogCommand(val tag: String?, val screen: Screen) : Command
