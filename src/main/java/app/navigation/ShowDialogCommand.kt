package app.navigation

import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.Screen as UseCase

/**
 * screen must yield a DialogFragment; FragmentNavigator throws IllegalArgumentException otherwise.
 */
class ShowDialogCommand(val tag: String?, val screen: UseCase) : Command
