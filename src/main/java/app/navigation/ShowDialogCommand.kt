package app.navigation

import app.commands.Command
import app.routing.UseCase

/**
 * screen must yield a DialogFragment; FragmentNavigator throws IllegalArgumentException otherwise.
 */
class ShowDialogCommand(val tag: String?, val screen: UseCase) : Command
